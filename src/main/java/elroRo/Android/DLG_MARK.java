/*
 * Builds a detail dialog for one mark, chosen by index from MAP2_DATA's mark list. It fills an
 * inflated layout with the mark's type, timestamp, fishing area, symbol, fish name, depth, bottom
 * type and coordinates. The Delete and Edit buttons hand the stored index back to MAP2_DATA. A
 * button inside the layout copies the shown latitude and longitude to the clipboard. Init must run
 * before Show and before any click, because it sets the builder, the index and the coordinate text
 * views.
 */
package elroRo.Android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.maps.MapActivity;

public class DLG_MARK
implements
	DialogInterface.OnClickListener
   ,View.OnClickListener
{
	private AlertDialog.Builder	m_Dlg	=null;
	private View				m_Layout=null;
	/**
	 * The coordinate views are kept in fields because the copy handler reads the text they
	 * display.
	 */
	private TextView			m_textView_Lati;
	private TextView			m_textView_Logi;
	
	private MAP2_DATA   		m_MainData = null;
	private K_MARK_Ary			m_MarkAry = null;
	/**
	 * The mark's index, kept so that Delete and Edit act on the same entry shown in the dialog.
	 */
	private int					m_Index   =-1;
	
	
	public void Init(  MapActivity ex_ActContext
					 , MAP2_DATA ex_MainData
					 , int	ex_Indx)
	{
		m_MainData  = ex_MainData;
		m_Index =ex_Indx;
		m_MarkAry = ex_MainData.MARK_Ary_Get ();
		// ex_Indx must be a valid position in the mark array, because get is called without a
		// check.
		K_MARK		Mark = m_MarkAry.get (m_Index);
		
		Resources	theRes = ex_ActContext.getResources ();
		
		LayoutInflater inflater =	LayoutInflater.from (ex_ActContext);
		// インフレーターを使って、Viewを生成します
		m_Layout = inflater.inflate (R.layout.dlg_mark
									,(ViewGroup)ex_ActContext.findViewById ( R.id.id_dlg_mark )
									);
		

		m_Dlg = new AlertDialog.Builder(ex_ActContext);

		m_Dlg.setView (m_Layout);

		Button			bt;
		
		bt     = (Button)   m_Layout.findViewById(R.id.button1);	// 座標を クリップボードへコピー
		bt.setOnClickListener(this);
		

		// ダイアログのタイトル/アイコン/メッセージを準備セットする。
		
		m_Dlg.setPositiveButton ( R.string.r_STR_DELETE, this);	// 削除 ボタン
		m_Dlg.setNeutralButton  ( R.string.r_STR_EDIT  , this);	// 編集 ボタン
		m_Dlg.setNegativeButton ( R.string.r_STR_BACK  , this);	// 戻る ボタン
		
		Drawable	Pnt32 = ex_ActContext.getResources().getDrawable(R.drawable.androigyo2);
		m_Dlg.setIcon (Pnt32);
		
		m_Dlg.setTitle (Mark.getTitle ());
		
		TextView	text;

		
		// マークの種類テキストセット
		text = (TextView)m_Layout.findViewById (R.id.textView2);
		K_MARK_TYPE_Ary MarkTypeAry =m_MainData.MARK_TYPE_Ary_Get ();
		text.setText (MarkTypeAry.get (Mark.PntType_Get ()));
		
		//日付テキストセット
		text = (TextView)m_Layout.findViewById (R.id.textView4);
		
		K_DATE_TIME		datetime= Mark.DATE_TIME_Get ();
		
		String	tmp;
		
		// Month is printed with 1 added, so a stored 0 shows as 1. No field is zero-padded, so a
		// minute of 7 prints as "7".
		tmp =    datetime.year
			   +"/"
			   +(datetime.month+1)
			   +"/"
			   +datetime.monthDay
			   +" "
			   +datetime.hour
			   +":"
			   +datetime.minute
			   +":"
			   +datetime.second
			   ;
		
		text.setText (tmp);
				
	
		// 漁場名テキストセット
		String		FsnAreaName;

		int ID = Mark.FSNG_AREA_ID_Get ();
		K_FISING_AREA	FsngArea=ex_MainData.FISING_AREA_Ary_Get().FISING_AREA_Get (ID);
		
		// A mark whose area ID has no registered fishing area gets the "unregistered" resource
		// string instead of a name.
		if (FsngArea==null ) {
			FsnAreaName = theRes.getString(R.string.r_STR_AREA_NAME_UNREG);
		}
		else
		{
			FsnAreaName= FsngArea.Name_Get ();
		}
		
		text = (TextView)m_Layout.findViewById (R.id.textView6);
		text.setText (FsnAreaName);
		
		// シンボルテキストセット
		K_MARK_SYMBL_Ary	SymblAry = m_MainData.MARK_SYMBL_Ary_Get ();
		
		text = (TextView)m_Layout.findViewById (R.id.textView8);
		text.setText (SymblAry.get (Mark.Symbl_Indx_Get ()).Name_Get ());
	
		// 魚種テキストセット
		text = (TextView)m_Layout.findViewById (R.id.textView10);
		text.setText (Mark.FishName_Get ());

    	//水深データセット
    	String depthStr = String.format("%.1f", Mark.Depth_Get ());
    	
    	text = (TextView)m_Layout.findViewById (R.id.textView12);
    	text.setText (depthStr);

    	// 底形テキストセット
		K_MARK_BOTM_Ary	BotmAry = m_MainData.MARK_BOTM_Ary_Get ();
		text = (TextView)m_Layout.findViewById (R.id.textView14);
		text.setText (BotmAry.get (Mark.BotmType_Get ()));
		


    	// 緯度・経度データセット
    	int FormatID = m_MainData.OPTIONS_LatiFormat_Get ();
    	
		K_G_POINT	GPoint =	Mark.K_G_POINT_Get () ;
		// LogiLati turns the mark's point into latitude and longitude strings in the format chosen
		// by the user's option ID.
		LogiLati	Cnv		=	new LogiLati (GPoint, FormatID);

		m_textView_Lati	= (TextView)m_Layout.findViewById (R.id.textView16);
    	m_textView_Lati.setText (Cnv.Str_Lati_Get ());

    	m_textView_Logi = (TextView)m_Layout.findViewById (R.id.textView18);
    	m_textView_Logi.setText (Cnv.Str_Logi_Get ());
    	
	}

	public void Show()
	{
		m_Dlg.show ();
	}

	// クリックされた場合の処理（［座標をコピー］ボタン　のみ）
	public void onClick (View ex_View)
	{
		 // 座標をクリップボードへコピー
		if (R.id.button1 == ex_View.getId ())
		{
		   	String		str_Lati;
	    	str_Lati = m_textView_Lati.getText ().toString ();

	    	String		str_Logi;
	    	str_Logi = m_textView_Logi.getText ().toString ();
			
			ClipboardManager			cm=m_MainData.CLIP_BOARD_Get ();
			
			// The clipboard gets "latitude , longitude", exactly as displayed in the two views.
			cm.setText (str_Lati+" , "+str_Logi);
		   	
		}	
	}

	// ダイアログのボタンが押された場合の処理（ [削除]または[編集] ）
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case	DialogInterface.BUTTON_POSITIVE:	// 削除 
				// [削除]ボタン押下時の処理
				m_MainData.MARK_Delete (m_Index);
				
				break;

		case 	DialogInterface.BUTTON_NEUTRAL:	// 編集
				// [編集]ボタン押下時の処理
				m_MainData.MARK_Edit_Set (m_Index);
				
				break;
				
		case 	DialogInterface.BUTTON_NEGATIVE:
				break;
		}

	}

}

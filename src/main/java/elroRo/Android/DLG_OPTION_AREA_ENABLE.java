/*
 * Lets the user turn the area display option on or off with two radio buttons. radio0 stands for 1
 * and radio1 for 0. Init preselects the stored value and tracks changes in m_SelType. Only the Set
 * button writes m_SelType back through OPTIONS_AreaDisp_Enable_Set, and Cancel discards it.
 */
package elroRo.Android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.google.android.maps.MapActivity;

public class DLG_OPTION_AREA_ENABLE
implements
    DialogInterface.OnClickListener
,	RadioGroup.OnCheckedChangeListener
{
	private AlertDialog.Builder	m_Dlg;
	private View				m_Layout;
	
	private MAP2_DATA   		m_MainData;
	private int					m_SelType;
		
	private RadioGroup			m_TypeSel;
	
	public void Init(  Activity ex_ActParent
					 , MAP2_DATA ex_MainData)
	{
		m_MainData  = ex_MainData;
		
		MapActivity ActMain =m_MainData.ACT_Main_Get ();
		
		// The layout is inflated from the main map activity, while the builder uses the parent
		// activity passed in.
		LayoutInflater inflater =	LayoutInflater.from (ActMain);
		// インフレーターを使って、Viewを生成します
		m_Layout = inflater.inflate (R.layout.dlg_option_area_enable
									,(ViewGroup)ActMain.findViewById ( R.id.id_dlg_option_area_enable )
									);
		

		m_Dlg = new AlertDialog.Builder(ex_ActParent);

		m_Dlg.setView (m_Layout);

		// ダイアログのタイトル/アイコン/メッセージを準備セットする。
		
		m_Dlg.setPositiveButton ( R.string.r_STR_SETUP 	, this);	// 設定 ボタン
		m_Dlg.setNegativeButton ( R.string.r_STR_CANSEL  , this);	// 取消 ボタン
		
		Drawable	Pnt32 = m_MainData.RESOURCE_Get ().getDrawable(R.drawable.androigyo2);
		m_Dlg.setIcon (Pnt32);
		m_Dlg.setTitle (R.string.r_STR_OPT_AREA_DISPLAY_TITLE);
		
		m_TypeSel	=(RadioGroup)m_Layout.findViewById (R.id.radioGroup1);
		
		m_SelType	=m_MainData.OPTIONS_AreaDisp_Enable_Get ();
		
		// A stored value other than 0 or 1 leaves neither radio checked. m_SelType still holds
		// that value, so Set writes it back unchanged unless a radio is picked.
		switch (m_SelType) {
		case 0:
			m_TypeSel.check (R.id.radio1);
			break;

		case 1:
			m_TypeSel.check (R.id.radio0);
			break;

		}

		/* チェンジリスナー登録 */
		m_TypeSel.setOnCheckedChangeListener (this);
	}
	
	public void Show()
	{
		m_Dlg.show ();
	}

	@Override
	public void onCheckedChanged (RadioGroup ex_RadioGroup, int ex_ID)
	{
		switch (ex_ID)
		{
			// radio0 maps to 1 and radio1 maps to 0, the reverse of their id order.
			case R.id.radio0 :
				m_SelType = 1;
				break;

			case R.id.radio1 :
				m_SelType = 0;
				break;
		}
	}
	
	// [設定]が押された場合の処理
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case	DialogInterface.BUTTON_POSITIVE:
			m_MainData.OPTIONS_AreaDisp_Enable_Set(m_SelType);
			break;

		}
	}

}

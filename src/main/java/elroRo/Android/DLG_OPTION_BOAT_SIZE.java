/*
 * Lets the user choose the boat display size with a seek bar, where progress 0 to 20 stands for
 * sizes 10 to 30. Init reads the current size from MAP2_DATA's options and positions the slider.
 * Dragging only updates m_SizeNow. The Set button saves it through OPTIONS_BoatSize_Set, and
 * Cancel discards the change.
 */
package elroRo.Android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.android.maps.MapActivity;

public class DLG_OPTION_BOAT_SIZE
implements
    DialogInterface.OnClickListener
,	SeekBar.OnSeekBarChangeListener
{
	private AlertDialog.Builder	m_Dlg;
	private View				m_Layout;
	
	private MAP2_DATA   		m_MainData;
		
	private int					m_SizeNow;
	
	public void Init(  Activity ex_ActParent
					 , MAP2_DATA ex_MainData)
	{
		m_MainData  = ex_MainData;
		
		MapActivity ActMain =m_MainData.ACT_Main_Get ();
		
		LayoutInflater inflater =	LayoutInflater.from (ActMain);
		// インフレーターを使って、Viewを生成します
		m_Layout = inflater.inflate (R.layout.dlg_option_boat_size
									,(ViewGroup)ActMain.findViewById ( R.id.id_dlg_option_area_enable )
									);
		

		m_Dlg = new AlertDialog.Builder(ex_ActParent);

		m_Dlg.setView (m_Layout);

		// ダイアログのタイトル/アイコン/メッセージを準備セットする。
		
		m_Dlg.setPositiveButton ( R.string.r_STR_SETUP 	, this);	// 設定 ボタン
		m_Dlg.setNegativeButton ( R.string.r_STR_CANSEL  , this);	// 取消 ボタン
		
		Drawable	Pnt32 = m_MainData.RESOURCE_Get ().getDrawable(R.drawable.androigyo2);
		m_Dlg.setIcon (Pnt32);
		m_Dlg.setTitle (R.string.r_STR_OPT_BOAT_DISP_SIZE_TITLE);
		
		SeekBar     Ctrl_UserSet;
		
		Ctrl_UserSet   =(SeekBar)m_Layout.findViewById (R.id.seekBar1);
		
		
		// m_SizeNow starts as the stored size, so pressing Set without moving the slider writes
		// the same value back.
		m_SizeNow = m_MainData.OPTIONS_Get ().BoatSize_Get ();
		
		// ユーザ設定用シークバーの設定
		Ctrl_UserSet.setMax(20);					// Min=10 Max=30
		Log.d("Create \u5e45  ", "="+Ctrl_UserSet.getMax()+"  Pos = "+m_SizeNow);
		// A size of 15 puts the slider at progress 5. SeekBar clamps progress to 0..max, but
		// m_SizeNow keeps the raw stored size until the user drags.
		Ctrl_UserSet.setProgress(m_SizeNow-10);
			
		Ctrl_UserSet.setOnSeekBarChangeListener(this);
	}
	
	public void Show()
	{
		m_Dlg.show ();
	}
	
	// ボートサイズ変更中
	public void onProgressChanged(SeekBar ex_SeekBar, int ex_Progress,
			boolean fromTouch)
	{
		// Progress 20 gives size 30, and progress 0 gives size 10.
		m_SizeNow = ex_Progress + 10;
		Log.d("Changed\u5e45  ", "=" + ex_SeekBar.getMax() + "  Pos = "+m_SizeNow);
	}

	// ボートサイズ操作開始
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}
	
	// ボートサイズ操作停止
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	// [設定]が押された場合の処理
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case	DialogInterface.BUTTON_POSITIVE:
			// Only the positive button saves. Cancel or dismissal leaves the stored size
			// unchanged.
			m_MainData.OPTIONS_BoatSize_Set(m_SizeNow);
			break;

		}
	}
	


}

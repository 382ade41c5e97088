/*
 * Builds an alert telling the user that GPS is not enabled. Init must run before Show because it
 * creates the builder. The Setup button asks MAP2_DATA to open the GPS settings through
 * GPS_SetUp_ACV_Show, and Back only closes the dialog.
 */
package elroRo.Android;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.maps.MapActivity;

public class DLG_GPS_Enable
implements
	DialogInterface.OnClickListener
{
	private AlertDialog.Builder	m_Dlg	= null;
	private MAP2_DATA   		m_MainData = null;
	
	
	public void Init(
			  MapActivity ex_ActContext
					    , MAP2_DATA ex_MainData)
	{
		m_MainData  = ex_MainData;
		
		m_Dlg = new AlertDialog.Builder(ex_ActContext);

		// ダイアログのタイトル/アイコン/メッセージを準備セットする。
		m_Dlg.setTitle(R.string.r_STR_GPS_NOT_ENABLE_TITLE);
		m_Dlg.setIcon (android.R.drawable.ic_menu_mylocation);
		m_Dlg.setMessage(R.string.r_STR_GPS_NOT_ENABLE_MESGE);
		
		m_Dlg.setPositiveButton( R.string.r_STR_SETUP, this);        // yes
		m_Dlg.setNegativeButton( R.string.r_STR_BACK, this);   // no
		
	}

	public void Show()
	{
		m_Dlg.show ();
	}

	// ボタンが押された場合の処理
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case	DialogInterface.BUTTON_POSITIVE:
				// [設定]ボタン押下時の処理
				m_MainData.GPS_SetUp_ACV_Show();
				break;

		// Back takes no action beyond the standard dismissal.
		case 	DialogInterface.BUTTON_NEGATIVE:
				break;
		}

	}

}

/*
 * Shows an alert that no SD card is available, with only a Back button. Init creates the builder
 * and must be called before Show. The click handler takes no action for either button, so pressing
 * Back just closes the dialog.
 */
package elroRo.Android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DLG_NO_SD_CARD
		implements
			DialogInterface.OnClickListener
{
	private AlertDialog.Builder	m_Dlg=null;
	
	public void Init(Activity ex_ActContext)
	{
		m_Dlg = new AlertDialog.Builder(ex_ActContext);

		// ダイアログのタイトル/アイコン/メッセージを準備セットする。
		m_Dlg.setTitle (R.string.r_STR_NO_SD_CARD_TITLE);
		m_Dlg.setIcon (android.R.drawable.ic_menu_agenda);
		m_Dlg.setMessage (R.string.r_STR_NO_SD_CARD_MESGE);
		
		m_Dlg.setNegativeButton( R.string.r_STR_BACK, this);   // no
	}

	public void Show()
	{
		m_Dlg.show ();
	}

	// ボタンが押された場合の処理（何もしない）
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case	DialogInterface.BUTTON_POSITIVE:
			break;

		case 	DialogInterface.BUTTON_NEGATIVE:
				break;
		}

	}

}

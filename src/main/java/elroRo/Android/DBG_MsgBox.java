/*
 * Shows a long Toast using a static Context, which Contet_SetUp must store before MsgBox is
 * called.
 */
package elroRo.Android;

import android.content.Context;
import android.widget.Toast;

public class DBG_MsgBox {

	static Context	st_Context=null;
	
	static void Contet_SetUp(Context ex_Context)
	{
		st_Context	=ex_Context;
	}
	
	static void MsgBox(String ex_Message)
	{
		Toast	MsgBox;
		
		MsgBox	= Toast.makeText (st_Context, ex_Message, Toast.LENGTH_LONG);
		MsgBox.show ();
	}

}

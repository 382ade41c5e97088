/*
 * Shows the start warning layout and closes with RESULT_OK from the agree handler or
 * RESULT_CANCELED from the cancel handler. The caller tells agreement from refusal by the result
 * code alone.
 */
package elroRo.Android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ACT_START_WARNING extends Activity
{

  @Override
  protected void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );
	  setContentView( R.layout.act__start__warning );
  }

  /**
   * 「同意」キーが押された場合<br>
   * 「同意」するという意味でActivityを終了する
   * 
   * @param ex_View	イベントが発生したビュー
   */
  public void on_Warning_Agree( View ex_View )
  {
  	Intent	ResIntent	= new Intent();
  	// The empty intent carries no extras; only the result code matters to the caller.
  	setResult( Activity.RESULT_OK, ResIntent );
  	finish();
  }

  /**
   * 「キャンセル」キーが押された場合<br>
   * 「同意」しないという意味でActivityを終了する
   * 
   * @param ex_View	イベントが発生したビュー
   */
  public void on_Warning_Cansel( View ex_View )
  {
  	Intent	ResIntent	= new Intent();
  	setResult( Activity.RESULT_CANCELED, ResIntent );
  	finish();
  }

}

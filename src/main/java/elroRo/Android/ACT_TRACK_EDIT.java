/*
 * Edits one recorded track, chosen by the index in the launching intent's "INDX_SEL_TRACKING"
 * extra. The track's name is editable, its start and end times are shown read-only, and its
 * fishing area is picked from a spinner. Save writes the name and area ID into that track object
 * and returns RESULT_OK. Cancel returns RESULT_CANCELED without touching the track. In the
 * spinner, position 0 is always the unregistered entry, so area positions are shifted by one in
 * both directions.
 */
package elroRo.Android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class ACT_TRACK_EDIT extends Activity
{

  private K_TRCK			m_Trck			= null;	/**< 選択されているトラック	*/
  private MAP2_DATA		m_MainData;					/**< アプリ全体のデータセット			*/

  @Override
  public void onCreate( Bundle ex_SavedInstanceState )
  {
    super.onCreate( ex_SavedInstanceState );

    setContentView( R.layout.act_track_edit );
    setTitle( R.string.r_STR_TRC_EDIT );

    m_Trck	= null;

    // アプリ全体で使用するデータを取得
    Boat_NAVI_APP		ThisApp	= (Boat_NAVI_APP)getApplication();
    m_MainData			= ThisApp.MAIN_DATA_Get();

    Intent	intentSend	= getIntent();
    // Falls back to index 0 if the extra is absent.
    int	Indx	= intentSend.getIntExtra( "INDX_SEL_TRACKING", 0 );

    K_TRACKING		TrckData	= m_MainData.TRACKING_Get();
    K_TRCK_Ary		TrckAry		= TrckData.TRCK_Ary_Get();
    // The setters in on_Cmd_Save act on this object; nothing else is written back.
    m_Trck	= TrckAry.get( Indx );


    EditText	edit_View
    						= (EditText)findViewById( R.id.id_Name );
    edit_View.setText( m_Trck.Name_Get() );

    TextView	textView;
    K_DATE_TIME	datetime;
    textView	= (TextView)findViewById( R.id.textView4 );
    datetime	= m_Trck.Time_Start_Get();
    // The month field gets 1 added for display, so a stored 0 shows as 1; no zero padding is
    // applied, so 9:05:03 appears as 9:5:3.
    String	tmp	= datetime.year + "/" + (datetime.month+1)
    						+ "/" + datetime.monthDay
    						+ " " + datetime.hour
    						+ ":" + datetime.minute
    						+ ":" + datetime.second;
    textView.setText( tmp );

    textView	= (TextView)findViewById( R.id.textView6 );
    datetime	= m_Trck.Time_End_Get();
    tmp	= datetime.year + "/" + (datetime.month+1)
						+ "/" + datetime.monthDay
						+ " " + datetime.hour
						+ ":" + datetime.minute
						+ ":" + datetime.second;
    textView.setText( tmp );



    //-----------------------------------------------------------------------------
    ArrayAdapter <String> 	Adpt_FsngArea;

    // 釣りエリア名リストを表示
    Adpt_FsngArea = new ArrayAdapter<String>( this, android.R.layout.simple_spinner_item );
    Adpt_FsngArea.setDropDownViewResource( android.R.layout.select_dialog_singlechoice );

    K_FISING_AREA_Ary	FsngAreaAry	= m_MainData.FISING_AREA_Ary_Get();
    // The unregistered entry is added first, at position 0, so area i of the array ends up at
    // spinner position i+1.
    Adpt_FsngArea.add( getResources().getString( R.string.r_STR_AREA_NAME_UNREG ) );
    FsngAreaAry.Adapter_SetUp( Adpt_FsngArea );
    Spinner		spinner	= (Spinner)findViewById( R.id.spinner1 );
    spinner.setPrompt( FsngAreaAry.Name_Get() );
    spinner.setAdapter( Adpt_FsngArea );

    // リストに表示されている該当する釣りエリアを選択状態にする（先頭は未登録項目）
    int	FsIndx	= FsngAreaAry.FISING_AREA_Indx_Get( m_Trck.FSNG_AREA_ID_Get() );
    // Shifts the array index to its spinner position; for example, area index 2 becomes position
    // 3, and a lookup result of -1 becomes 0, the unregistered entry.
    FsIndx++;
    spinner.setSelection( FsIndx );

  }

  /** 変更保存 */
  public void on_Cmd_Save( View ex_View )
  {
    EditText	edit_View
						= (EditText)findViewById( R.id.id_Name );
    String	str	= edit_View.getText().toString();
    m_Trck.Name_Set( str );

    // 釣りエリアはどのようにして選ばれたのか
    Spinner		spinner;
    spinner		= (Spinner)findViewById( R.id.spinner1 );
    int	FsIndx	= spinner.getSelectedItemPosition();
    // Undoes the +1 shift; position 0 (unregistered) becomes -1, so the area ID -1 is stored
    // instead.
    FsIndx--;
    if( 0 <= FsIndx ){
      K_FISING_AREA_Ary	FsngAreaAry	= m_MainData.FISING_AREA_Ary_Get();
      K_FISING_AREA		Area		= FsngAreaAry.get( FsIndx );
      m_Trck.FSNG_AREA_ID_Set( Area.ID_Get() );
    }else{
      m_Trck.FSNG_AREA_ID_Set( -1 );
    }

  	Intent	intentSend	= getIntent();
  	// Returns the launching intent itself, so the index extra is still present in the result.
  	setResult( Activity.RESULT_OK, intentSend );
  	finish();
  }
  /** 変更を保存せずに終了 */
  public void on_Cmd_Cansel( View ex_View )
  {
  	Intent	intentSend	= getIntent();
		setResult( Activity.RESULT_CANCELED, intentSend );
		finish();
  }
}

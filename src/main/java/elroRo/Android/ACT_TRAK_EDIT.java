/*
 * Lists every recorded track in a single-choice list and shows the name, start and end times, and
 * fishing area of the tapped one. m_SelIndex ties the list row, the array index and m_Trck
 * together; -1 means no selection, and the delete, edit and display paths all check it. Delete
 * asks for confirmation in a dialog, then removes the track, clears the fields, refills the rows
 * and saves. Edit starts ACT_TRACK_EDIT with request code 7. On RESULT_OK it redraws, refills the
 * rows and saves. The selected index is kept across recreation through the instance-state bundle.
 */
package elroRo.Android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ACT_TRAK_EDIT extends Activity implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

  private ArrayAdapter <String> 		m_Adpt_Trck;	/**< 調整記録リスト	*/
  private	ListView						m_TrckList;	/**< 調整記録リストDiaplay	*/

  private K_TRCK		m_Trck			= null;	/**< 選択されているトラック	*/
  private MAP2_DATA		m_MainData;					/**< アプリ全体のデータセット			*/


  /**
   * -1 for no selection; otherwise the same index is used for the list row and the track array.
   */
  private int	m_SelIndex;		///<調整記録リストBox選択位置

  @Override
  public void onCreate( Bundle ex_SavedInstanceState )
  {
    super.onCreate( ex_SavedInstanceState );

    setContentView( R.layout.trak_edit );
    setTitle( R.string.r_STR_TRC_EDIT );

    m_Trck	= null;

    // アプリ全体で使用するデータを取得
    Boat_NAVI_APP		ThisApp	= (Boat_NAVI_APP)getApplication();
    m_MainData			= ThisApp.MAIN_DATA_Get();

    //-----------------------------------------------------------------------------

    m_Adpt_Trck	= new ArrayAdapter<String>( this, android.R.layout.simple_list_item_single_choice );

    // 釣り記録リスト表示
    m_TrckList		= (ListView)findViewById( R.id.listView1 );

    K_TRACKING		TrckData	= m_MainData.TRACKING_Get();
    K_TRCK_Ary		TrckAry		= TrckData.TRCK_Ary_Get();
    TrckAry.Adapter_SetUp( m_Adpt_Trck );

    m_TrckList.setAdapter( m_Adpt_Trck );
    m_TrckList.setOnItemClickListener( this );	// この処理は常駐
    // Single-choice mode keeps the tapped row checked, matching the radio-style row layout.
    m_TrckList.setChoiceMode( ListView.CHOICE_MODE_SINGLE );
    m_TrckList.setItemsCanFocus( true );	// これは絶対にこれであるべし

    // With no selection, Delete and Edit do nothing until a row is tapped.
    m_SelIndex	= -1;

  }

  @Override
  protected void onSaveInstanceState( Bundle ex_Bundle ){
    super.onSaveInstanceState( ex_Bundle );

    // The key "m_SelIndex" must match the one read back in onRestoreInstanceState.
    ex_Bundle.putInt( "m_SelIndex", m_SelIndex );

    Log.d( "トラック編集", "インスタンス状態の<保管>命令" );
  }

  @Override
  protected void onRestoreInstanceState( Bundle ex_Bundle ){
    super.onRestoreInstanceState( ex_Bundle );

    m_SelIndex	= ex_Bundle.getInt( "m_SelIndex" );
    // The selected track is looked up again from the kept index.
    if( 0 <= m_SelIndex ){
      m_Trck	= m_MainData.TRACKING_Get().TRCK_Ary_Get().get( m_SelIndex );
    }

    Log.d( "トラック編集", "インスタンス状態の<読み込み>命令 Indx=" + m_SelIndex );
  }


  /** データを表示に更新 */
  private void DispItem()
  {
    // Only needed for the unregistered-area text in the last field.
    Resources		theRes	= getResources();
    TextView		textView;

    textView	= (TextView)findViewById( R.id.textView2 );
    // Each of the four fields shows "---" while m_SelIndex is -1, for example right after a
    // delete.
    if( 0 <= m_SelIndex ){
      textView.setText( m_Trck.Name_Get() );
    }else{
      textView.setText( "---" );
    }

    textView	= (TextView)findViewById( R.id.textView4 );
    if( 0 <= m_SelIndex ){
      K_DATE_TIME	Time_ST		= m_Trck.Time_Start_Get();
      String	tmp		= Time_ST.year + "/" + (Time_ST.month+1) + "/" + Time_ST.monthDay
      								+ " " + Time_ST.hour + ":" + Time_ST.minute + ":" + Time_ST.second;
      textView.setText( tmp );
    }else{
      textView.setText( "---" );
    }

    textView	= (TextView)findViewById( R.id.textView6 );
    if( 0 <= m_SelIndex ){
      K_DATE_TIME	Time_ED		= m_Trck.Time_End_Get();
      String	tmp		= Time_ED.year + "/" + (Time_ED.month+1) + "/" + Time_ED.monthDay
      								+ " " + Time_ED.hour + ":" + Time_ED.minute + ":" + Time_ED.second;
      textView.setText( tmp );
    }else{
      textView.setText( "---" );
    }

    textView	= (TextView)findViewById( R.id.textView8 );
    if( 0 <= m_SelIndex ){
      int	ID	= m_Trck.FSNG_AREA_ID_Get();
      // The track stores an area ID, not an index, so the area is looked up by ID; a null result
      // shows the unregistered-area text.
      K_FISING_AREA		FsngArea	= m_MainData.FISING_AREA_Ary_Get().FISING_AREA_Get( ID );
      String	FsnAreaName;
      if( null == FsngArea ){
        FsnAreaName	= theRes.getString( R.string.r_STR_AREA_NAME_UNREG );
      }else{
        FsnAreaName	= FsngArea.Name_Get();
      }
      textView.setText( FsnAreaName );
    }else{
      textView.setText( "---" );
    }
  }




  @Override
  public void onItemClick( AdapterView < ? > ex_Parent, View ex_View, int ex_Pos, long ex_ID )
  {

  	// 選択された項目の情報を表示
    K_TRACKING		TrckData	= m_MainData.TRACKING_Get();
    K_TRCK_Ary		TrckAry		= TrckData.TRCK_Ary_Get();
    // The row position is used directly as the array index, which holds only while the rows are
    // filled in array order.
    m_Trck	= TrckAry.get( ex_Pos );

    // Set before DispItem, whose "---" branches read this index.
    m_SelIndex	= ex_Pos;
    DispItem();
  }



  /** 調整記録削除を本実行 */
  private void	Delete_Realize()
  {
    // 登録データ削除
    K_TRACKING		TrckData	= m_MainData.TRACKING_Get();
    K_TRCK_Ary		TrckAry		= TrckData.TRCK_Ary_Get();
    // Removal uses m_SelIndex, so it must run before the index is reset to -1.
    TrckAry.remove( m_SelIndex );

    // GUI表示も更新
    m_SelIndex	= -1;
    DispItem();

  	// 調整記録データ保存
    TrckData.Force_Save();
  }

  /** 釣り記録1件削除　ダイアログ表示 */
  public void on_Cmd_Delete( View ex_View )
  {
    // Without a selection, no dialog is shown and nothing can be deleted.
    if( 0 <= m_SelIndex ){
      AlertDialog.Builder m_Dlg	= new AlertDialog.Builder( this );

      // Both buttons report to this activity's onClick, which tells them apart by the button ID.
      m_Dlg.setPositiveButton( R.string.r_STR_DELETE , this );
      m_Dlg.setNegativeButton( R.string.r_STR_BACK	, this );

      m_Dlg.setTitle( R.string.r_STR_QUSTN_DELETE );

      m_Dlg.show();
    }
  }

  /** トラック情報編集を開始 */
  public void on_Cmd_Edit( View ex_View )
  {
    if( 0 <= m_SelIndex )
    {
    	Intent	intentSend	= new Intent( this, ACT_TRACK_EDIT.class );
    	intentSend.putExtra( "INDX_SEL_TRACKING", m_SelIndex );
	    // Request code 7 must match the case in onActivityResult, or the result is ignored.
	    this.startActivityForResult( intentSend, 7 );
    }
  }


  /** 削除ダイアログ　処理 */
  @Override
  public void onClick( DialogInterface ex_Dialog, int ex_ID ){

    // Only the positive (delete) button acts; the back button and any other ID just close the
    // dialog.
    switch( ex_ID )
    {
      case DialogInterface.BUTTON_POSITIVE:
        {
        	// OKボタン押下
        	// 登録解除実施
        	Delete_Realize();
        	// The rows are filled again from the array, so the list and the array stay aligned
        	// even when two tracks share a name.
        	m_MainData.TRACKING_Get().TRCK_Ary_Get().Adapter_SetUp( m_Adpt_Trck );
        }
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        break;
      default:
        break;
    }
  }




  /**
   * トラック編集画面からの結果を受け取る
   */
  @Override
  protected void onActivityResult( int ex_requestCode, int ex_resultCode , Intent ex_Intent )
  {
    Log.d("TRC一覧", "他アクティビティの呼び出し結果を取得する req=" + ex_requestCode + " res=" + ex_resultCode );

  	switch( ex_requestCode )
  	{
  		case 7:
  			{
  	  		// The editor changed m_Trck in place, so on RESULT_OK only a redraw of the fields and
  	  		// rows and a save are needed. A cancel changed nothing.
  	  		if( ex_resultCode == Activity.RESULT_OK )
  				{
  					// GUI表示を更新
  					DispItem();
  					// The name may have changed, so the row labels are rebuilt from the array.
  					m_MainData.TRACKING_Get().TRCK_Ary_Get().Adapter_SetUp( m_Adpt_Trck );

  					// 主データを保存
  		    	K_TRACKING		TrckData	= m_MainData.TRACKING_Get();
  		    	TrckData.Force_Save();
  				}
  			}
  			break;
  		default:
  			break;
  	}
  }
}

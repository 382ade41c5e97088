/*
 * Edits the minimum and maximum zoom levels at which marks, tracks and fishing areas are shown,
 * using four spinners: minimum for marks, minimum for tracks, and maximum and minimum for fishing
 * areas. onCreate copies each stored limit into its spinner as a position. Save copies the
 * positions back into the same option objects, then closes. Cancel closes without writing. The two
 * show-all buttons only move a spinner to position 0, so nothing is stored until Save.
 */
package elroRo.Android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

public class ACT_ZOOM_LEVEL extends Activity
{
  private MAP2_DATA			m_MainData;
  
  @Override
  public void onCreate( Bundle ex_SavedInstanceState )
  {
    super.onCreate(ex_SavedInstanceState);

    // アプリ全体で使用するデータを取得
    Boat_NAVI_APP   ThisApp = (Boat_NAVI_APP)getApplication();
    m_MainData = ThisApp.MAIN_DATA_Get();

    setContentView( R.layout.dlg_option_disp_zoom_level );
    setTitle( R.string.r_STR_ZOOMLEVEL_SETUP );

    K_OPT_DISP_ZOOMLEVEL	ZoomLevel	= m_MainData.MARK_Ary_Get().OPT_DISP_ZoomLevel_Get();

    Spinner		spinner1	= (Spinner)findViewById( R.id.id_ZoomLevel_Min1 );
    // The stored limit is used directly as the spinner position; a limit of 5 selects the sixth
    // entry, so the spinner's entries must follow this numbering.
    spinner1.setSelection( ZoomLevel.Limit_Min_Get() );

    // The same local is reused to point at the tracks' option object; the marks' object is no
    // longer referenced here.
    ZoomLevel	= m_MainData.TRACKING_Get().TRCK_Ary_Get().OPT_DISP_ZoomLevel_Get();
    Spinner		spinner2	= (Spinner)findViewById( R.id.id_ZoomLevel_Min2 );
    spinner2.setSelection( ZoomLevel.Limit_Min_Get() );

    ZoomLevel	= m_MainData.FISING_AREA_Ary_Get().OPT_DISP_ZoomLevel_Get();
    Spinner		spinner3	= (Spinner)findViewById( R.id.id_ZoomLevel_Max3 );
    spinner3.setSelection( ZoomLevel.Limit_Max_Get() );
    Spinner		spinner4	= (Spinner)findViewById( R.id.id_ZoomLevel_Min3 );
    spinner4.setSelection( ZoomLevel.Limit_Min_Get() );

  }

  /** ボタン：全部表示・ポイント  */
  public void on_ShowAll_Marker( View ex_View )
  {
    Spinner		spinner1	= (Spinner)findViewById( R.id.id_ZoomLevel_Min1 );
    // Changes only the displayed choice; the stored limit changes only if Save is pressed.
    spinner1.setSelection( 0 );
  }

  public void on_ShowAll_Tracking( View ex_View )
  {
    Spinner		spinner2	= (Spinner)findViewById( R.id.id_ZoomLevel_Min2 );
    spinner2.setSelection( 0 );
  }


  /** ボタン：設定する  */
  public void on_Cmd_Save( View ex_View ) {

    K_OPT_DISP_ZOOMLEVEL	ZoomLevel	= m_MainData.MARK_Ary_Get().OPT_DISP_ZoomLevel_Get();
    Spinner		spinner1	= (Spinner)findViewById( R.id.id_ZoomLevel_Min1 );
    int	Indx	= spinner1.getSelectedItemPosition();
    // The position is written back as the limit, the reverse of the mapping in onCreate.
    ZoomLevel.Limit_Min_Set( Indx );

    ZoomLevel	= m_MainData.TRACKING_Get().TRCK_Ary_Get().OPT_DISP_ZoomLevel_Get();
    Spinner		spinner2	= (Spinner)findViewById( R.id.id_ZoomLevel_Min2 );
    Indx	= spinner2.getSelectedItemPosition();
    ZoomLevel.Limit_Min_Set( Indx );

    ZoomLevel	= m_MainData.FISING_AREA_Ary_Get().OPT_DISP_ZoomLevel_Get();
    Spinner		spinner3	= (Spinner)findViewById( R.id.id_ZoomLevel_Max3 );
    Indx	= spinner3.getSelectedItemPosition();
    ZoomLevel.Limit_Max_Set( Indx );
    Spinner		spinner4	= (Spinner)findViewById( R.id.id_ZoomLevel_Min3 );
    Indx	= spinner4.getSelectedItemPosition();
    ZoomLevel.Limit_Min_Set( Indx );

    // Closes only after all four values have been written.
    finish();
  }

  /** ボタン：設定しない  */
  public void on_Cmd_Cansel( View ex_View ) {
    // 何もせず閉じる
    finish();
  }
}

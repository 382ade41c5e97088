/*
 * Shows a two-line list of six option entries, each row's title and comment read from string
 * resources, and opens the matching editor when a row is tapped. Four entries open dialog objects
 * that receive this activity and the app-wide data set through Init before Show. The zoom-level
 * and font-size entries start separate activities instead. The order in which ListData_Create adds
 * rows must match the position numbers in onItemClick's switch, because the tapped row's position
 * alone picks the editor.
 */
package elroRo.Android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ACT_OPTION_MAIN extends Activity implements AdapterView.OnItemClickListener
{

  private ListView				m_List;			///< リスト表示GUI
  private SimpleAdapter	m_ListAdpt;	///< リスト表示Adapter

  /**
   * App-wide data set taken from the Application object; it is handed to every dialog opened from
   * this list.
   */
  private MAP2_DATA				m_MainData;


  @Override
  public void onCreate( Bundle ex_SavedInstanceState )
  {
    super.onCreate(ex_SavedInstanceState);

    // アプリ全体で使用するデータを取得
    Boat_NAVI_APP		ThisApp	= (Boat_NAVI_APP)getApplication();
    // Fetched before the list is wired up, so the field is already set when the first click can
    // reach a dialog's Init.
    m_MainData			= ThisApp.MAIN_DATA_Get();

    // The layout must be inflated before findViewById, or the list view lookup finds nothing.
    setContentView( R.layout.option_main );

    // リスト表示を開始
    m_List		= (ListView)findViewById( R.id.listView1 );
    List	<Map< String, String >> dataList = ListData_Create();
    // The keys "title" and "comment" connect each map to text1 and text2 of the built-in two-line
    // row; they must match the keys put in ListData_Create.
    m_ListAdpt		= new SimpleAdapter( this, dataList, android.R.layout.simple_list_item_2,
    										new String[]{"title", "comment"}, new int[]{android.R.id.text1, android.R.id.text2} );

    m_List.setAdapter( m_ListAdpt );
    // This activity is the click listener, so taps arrive in onItemClick with the row position.
    m_List.setOnItemClickListener( this );

  }

  /**
   * リスト表示用アイテムを作成
   * @return リスト表示用アイテムデータ
   */
  private List< Map< String, String >> ListData_Create()
  {
    // The list order is the row order: the first map added is position 0 and the sixth is position
    // 5.
    List < Map< String, String >> retDataList = new ArrayList< Map< String, String >>();
    Resources		theRes	= getResources();

    // A new map is created for each row, so every row keeps its own title and comment.
    HashMap<String,String>	data;

    data = new HashMap<String, String>();
    data.put( "title"	, theRes.getString( R.string.r_STR_OPT_DATA_FILE_PATH_TITLE ) );
    data.put( "comment"	, theRes.getString( R.string.r_STR_OPT_DATA_FILE_PATH_COMNT ) );
    retDataList.add( data );

    data = new HashMap<String, String>();
    data.put( "title"	, theRes.getString( R.string.r_STR_OPT_LATT_DISP_FORMAT_TITLE ) );
    data.put( "comment"	, theRes.getString( R.string.r_STR_OPT_LATT_DISP_FORMAT_COMNT ) );
    retDataList.add( data );

    data = new HashMap<String, String>();
    data.put( "title"	, theRes.getString( R.string.r_STR_OPT_AREA_DISPLAY_TITLE ) );
    data.put( "comment"	, theRes.getString( R.string.r_STR_OPT_AREA_DISPLAY_COMNT ) );
    retDataList.add( data );

    data = new HashMap<String, String>();
    data.put( "title"	, theRes.getString( R.string.r_STR_OPT_ZOOM_LEVEL_TITLE ) );
    data.put( "comment"	, theRes.getString( R.string.r_STR_OPT_ZOOM_LEVEL_COMNT ) );
    retDataList.add( data );

    // 大きさ指定項目
    data = new HashMap<String, String>();
    data.put( "title"	, theRes.getString( R.string.r_STR_OPT_BOAT_DISP_SIZE_TITLE ) );
    data.put( "comment"	, theRes.getString( R.string.r_STR_OPT_BOAT_DISP_SIZE_COMNT ) );
    retDataList.add( data );

    data = new HashMap<String, String>();
    data.put( "title"	, theRes.getString( R.string.r_STR_OPT_CHAR_DISP_SIZE_TITLE ) );
    data.put( "comment"	, theRes.getString( R.string.r_STR_OPT_CHAR_DISP_SIZE_COMNT ) );
    retDataList.add( data );

    return retDataList;
  }

  @Override
  public void onItemClick( AdapterView < ? > ex_Parent, View ex_View, int ex_Pos, long ex_ID )
  {

    // ex_Pos is the zero-based row index; tapping the third row gives 2, which opens the area
    // dialog.
    switch( ex_Pos )
    {
      case 0: f_OPTION_Data();		break;
      case 1: f_OPTION_LatFormat();	break;
      case 2: f_OPTION_DispArea();	break;
      case 3: f_OPTION_ZoomLevel();	break;
      case 4: f_OPTION_BoatSize();	break;
      case 5: f_OPTION_FontSize();	break;
      // Only six rows are built, so positions outside 0 to 5 are ignored.
      default: break;
    }
  }

  /** 各オプション画面表示  */
  private void f_OPTION_Data()
  {
    // A fresh dialog object is made on each tap and must be given its context and data through
    // Init before Show.
    DLG_OPTION_DATA Dlg	= new DLG_OPTION_DATA();
    Dlg.Init( this, m_MainData );
    Dlg.Show();
  }
//---------------------------------------------------------------------------------
  private void f_OPTION_LatFormat()
  {
    DLG_OPTION_LAT_FORMAT Dlg	= new DLG_OPTION_LAT_FORMAT();
    Dlg.Init( this, m_MainData );
    Dlg.Show();
  }
//---------------------------------------------------------------------------------
  private void f_OPTION_DispArea()
  {
    DLG_OPTION_AREA_ENABLE Dlg	= new DLG_OPTION_AREA_ENABLE();
    Dlg.Init( this, m_MainData );
    Dlg.Show();
  }
//---------------------------------------------------------------------------------
  private void f_OPTION_ZoomLevel()
  {
    // Started without a result request; this list does not read anything back from the zoom-level
    // screen.
    Intent  intentZoomLevel = new Intent(this, ACT_ZOOM_LEVEL.class);
    startActivity(intentZoomLevel);
  }
//---------------------------------------------------------------------------------
  private void f_OPTION_BoatSize()
  {
    DLG_OPTION_BOAT_SIZE Dlg = new DLG_OPTION_BOAT_SIZE();
    Dlg.Init( this, m_MainData );
    Dlg.Show();
  }
//---------------------------------------------------------------------------------
  private void f_OPTION_FontSize()
  {
    // Started the same way as the zoom-level screen; nothing is returned to this list.
    Intent  intentFontSize = new Intent(this, ACT_OPTION_FONT_SIZE.class);
    startActivity(intentFontSize);
  }

}

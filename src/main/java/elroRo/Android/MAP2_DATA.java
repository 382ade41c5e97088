/*
 * Holds the shared state of the boat navigation map: options, markers, tracking, fishing areas,
 * navigation target, cursor, area map and the status file, all built once from the application
 * context. The constructor loads the reference tables and gives each painter a font from the
 * options font list by a fixed index. AllData_Load_Init must run before any load or save, because
 * it picks the base path and creates m_DataFile. The activity, toolbar and overlays arrive later
 * through setters, and the command methods use them unchecked, so those setters must run before
 * any command.
 */
package elroRo.Android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.util.Log;

import com.google.android.maps.MapActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MAP2_DATA { 

	/**
	 * Filled on each AllData_Load: its item list is cleared, then refilled from the Area1003 asset
	 * and from the Area1006 data file.
	 */
	private K_AREA_MAP							m_AreaMap;
	/**
	 * Starts with construction defaults, which the constructor uses for font indices 0 to 8 and
	 * the zoom levels; AllData_Load later overwrites it from the data file.
	 */
	private BoatNAVI_OPTIONS					m_Options			= new BoatNAVI_OPTIONS();
	private final K_MARK_TYPE_Ary				stMarkTypeAry		= new K_MARK_TYPE_Ary();
	private final K_MARK_SYMBL_Ary				stMarkSymblAry		= new K_MARK_SYMBL_Ary();
	private final K_MARK_BOTM_Ary				stMarkBotmAry		= new K_MARK_BOTM_Ary();
	
	public boolean								m_Debug				= true;

	/**
	 * True only while AllData_Save runs; AllData_Load checks it and refuses to load in the
	 * meantime.
	 */
	private boolean								m_Saving;

	private K_OVL_LOC							m_Ovl_Loc;
	private K_OVL_PNT							m_Ovl_Pnt;
	private K_TRACKING							m_Tracking;
	private K_MARK_Ary							m_MarkAry;

	/**
	 * Null until AllData_Load_Init; every load, save, delete-all and Base_Path_Set dereferences
	 * it.
	 */
	private APP_DATA_FILE						m_DataFile;
	private APP_STAT_FILE						m_StatFile;

	/**
	 * Shared with the navigation (constructor) and the toolbar (TOOL_BAR_Set); it keeps the base
	 * path, data drive, compass, cursor, navigation and target state.
	 */
	private MAP_APP_STAT						m_AppStat;
	private final K_FISING_AREA_Ary				m_FsngArea_Ary;
	/**
	 * Set by TRACKING_Record_Start to the fishing area that holds the start location, or null if
	 * no area holds it.
	 */
	private K_FISING_AREA						m_FsngArea_Cur;
	/**
	 * Set by MARK_Edit_Set just before the edit screen opens and returned by MARK_Edit_Get.
	 */
	private K_MARK								m_MarkEdit_Cur;
	private K_NAVIGATION						m_Navigation;
	private K_CURSOR							m_Cursor;
	private K_TOOLBAR_0							m_ToolBar;

	private Context								m_AppContext;
	private ACT_Boat_NAVI						m_AcvContext;
	private K_DATE_TIME							m_DateTime;

	/**
	 * These three paths are captured once at construction; m_Path_Serch is null when none of the
	 * storage environment variables exist.
	 */
	private String								m_Path_AndSD;
	private String								m_Path_Serch;
	private String								m_Path_Body;

	public MAP2_DATA(Context ex_AppContext) {
		DBG_MsgBox.Contet_SetUp( ex_AppContext );

		m_Saving			= false;
		
		m_AppContext		= ex_AppContext;
		
		m_AcvContext		= null;

		m_DateTime			= new K_DATE_TIME();

		m_Ovl_Loc			= null;
		m_Tracking			= new K_TRACKING();
		
		m_MarkAry			= new K_MARK_Ary();
		
		// The status file goes through the application context, so it does not depend on the base
		// path chosen later.
		m_StatFile			= new APP_STAT_FILE(m_AppContext, "AppStatus.cfg");
		m_AppStat			= new MAP_APP_STAT();

		m_FsngArea_Ary	= new K_FISING_AREA_Ary();
		m_FsngArea_Ary.TestLoad(ex_AppContext);
		m_FsngArea_Cur	= null;
		
		m_MarkEdit_Cur	= null;

		// The bottom, symbol and type tables are loaded once here and never reloaded by
		// AllData_Load.
		stMarkBotmAry.TestLoad( ex_AppContext );
		stMarkSymblAry.TestLoad( ex_AppContext );
		stMarkTypeAry.TestLoad( ex_AppContext );
		
		// Navigation reads the same status object, so a target restored in APP_STATE_Load can be
		// handed straight to it.
		m_Navigation	= new K_NAVIGATION( m_AppStat, ex_AppContext.getResources() );
		m_Navigation.Paint_Init( m_Options.FONT_ARY_Get().get(5) );

		m_Cursor		= new K_CURSOR();

		// Font slots in use: 0 fishing areas, 1 markers, 2 tracks, 3 cursor, 4 scale, 5
		// navigation, 6 to 8 the depth, prohibit and limit line items.
		K_CURSOR.Paint_Init( m_Options.FONT_ARY_Get().get(3) );

		K_FISING_AREA_Ary.Paint_Init( m_Options.FONT_ARY_Get().get(0) );
		K_TRCK_Ary.Paint_Init( m_Options.FONT_ARY_Get().get(2) );
		K_MARK_Ary.Paint_Init( m_Options.FONT_ARY_Get().get(1) );
		K_SCALE_CR0.Paint_Init( m_Options.FONT_ARY_Get().get(4) );
		
		m_MarkAry.OPT_DISP_ZoomLevel_Set( m_Options.ZOOMLEVEL_Marker_Get() );
		m_Tracking.TRCK_Ary_Get().OPT_DISP_ZoomLevel_Set( m_Options.ZOOMLEVEL_Track_Get() );
		m_FsngArea_Ary.OPT_DISP_ZoomLevel_Set( m_Options.ZOOMLEVEL_FishArea_Get() );
		
		m_DateTime.Now_Init();
		
		m_Path_AndSD	= Environment.getExternalStorageDirectory().getPath();
		m_Path_Serch	= DATA_File_Path_Enviro_Get();
		m_Path_Body		= DATA_File_Path_Internal_Get();
		
		m_AreaMap	= new K_AREA_MAP();
		
		D_ITEM_LINE.Paint_Init();
		D_ITEM_DEPTH_LINE.Paint_Init( m_Options.FONT_ARY_Get().get(6) );
		D_ITEM_SEABED_ROCKY.Paint_Init();
		D_ITEM_PROHIBIT.Paint_Init( m_Options.FONT_ARY_Get().get(7) );
		D_ITEM_LIMIT_LINE.Paint_Init( m_Options.FONT_ARY_Get().get(8) );
	} // constractor

	///////////////////////////////////////////////////////////////////////////////
	// エリアマップ
	///////////////////////////////////////////////////////////////////////////////
	K_AREA_MAP										AREA_MAP_Get()			{ return m_AreaMap; }
	
	///////////////////////////////////////////////////////////////////////////////
	// ロード、セーブ
	///////////////////////////////////////////////////////////////////////////////
	public void										AllData_Load_Init() {
		// Drive detection runs when no status file exists, and again below when the loaded status
		// has an empty base path.
		if ( APP_STATE_Load() == false ) {
			SD_CardDrive_Detect();
		}
		
		String	BasePath;
		
		BasePath = m_AppStat.Base_Path_Get();
		if ( BasePath.equals("") ) {
			SD_CardDrive_Detect();
			BasePath = m_AppStat.Base_Path_Get();
		}

		K_FOLDER	Folder = new K_FOLDER();
		
		// An unwritable base path falls back to the private internal directory, with drive 2 as in
		// SD_CardDrive_Detect, and the fallback is stored in the status.
		if ( Folder.Can_Write( BasePath ) == false ) {
			m_AppStat.DataDrive_Set(2);
			m_AppStat.Base_Path_Set( DATA_File_Path_Internal_Get() );
			BasePath = m_AppStat.Base_Path_Get();
		}
		// The data file is bound to the final base path; the loads below and every later save go
		// through it.
		m_DataFile = new APP_DATA_FILE( BasePath, "APP_MAP2" );
		
		AllData_Load();
	}
	public void										AllData_Load() {
		// Loading during a save would read half-written files, so it only shows a message.
		if ( m_Saving == true ) {
			DBG_MsgBox.MsgBox( "★保管中はロードできません" );
		} else {
			m_Tracking.Load( m_DataFile );
			m_MarkAry.Load( m_DataFile );
			m_Options.Load( m_DataFile );
			// Both area maps load into the same m_AreaMap, emptied of the previous load first: the
			// Area1003 asset from the other package, then Area1006.AreaMap from the data file. The
			// boolean result of the first load is ignored here.
			m_AreaMap.m_ItemAry.clear();
			f_BoatNAVI_MAP1003_Load();
			DBG_AreaMap_Load( m_DataFile, "Area1006.AreaMap" );
		}
	}
	public void										AllData_Save() {
		// Order of the saves: options, markers, tracking, then the status file through m_StatFile.
		m_Saving		= true;

		OPTIONS_Save();
		MARK_Ary_Save();
		TRACKING_Save();
		APP_STATE_Save();
		m_Saving		= false;
	}
	public String									Base_Path_Get() { return m_AppStat.Base_Path_Get(); }
	/**
	 * Updates both the stored status and the open data file, so later loads and saves use the new
	 * path; m_DataFile must already exist.
	 */
	public void										Base_Path_Set( String ex_Path ) {
        m_AppStat.Base_Path_Set( ex_Path );
        m_DataFile.BasePath_Set( ex_Path );
	}

	BoatNAVI_OPTIONS							OPTIONS_Get() { return m_Options; }
	public void										OPTIONS_LatiFormat_Set( int ex_Format ) {
		m_Options.LatDisp_Format_Set( ex_Format );
		// The cursor's coordinate display format is kept in step with the option.
		m_Cursor.FormatID_Set( ex_Format );
	}
	public int 										OPTIONS_LatiFormat_Get() { return m_Options.LatDisp_Format_Get(); }
	
	public void										OPTIONS_AreaDisp_Enable_Set ( int ex_Enable ) {
		m_Options.AreaDisp_Enable_Set( ex_Enable );
	}
	public int										OPTIONS_AreaDisp_Enable_Get () {
		return m_Options.AreaDisp_Enable_Get();
	}	
	public void										OPTIONS_BoatSize_Set( int ex_Size ) {
		m_Options.BoatSize_Set( ex_Size );
		// Requires GPS_Overlay_Set to have run first.
		m_Ovl_Loc.BoatSize_Changed( ex_Size );
	}
	// パス管理
	public String									Base_Path_And_Get() { return m_Path_AndSD; }
	public String									Base_Path_Env_Get() { return m_Path_Serch; }
	public String									Base_Path_Int_Get() { return m_Path_Body; }
	/////////////////////////////////////////////////////////
	//	ＳＤカードパス設定
	/////////////////////////////////////////////////////////
	public String 									DATA_File_Path_Internal_Get(){
		File	IntSD_Path;
		
		// getDir creates the private directory when it is missing, so the path can be used as a
		// base path at once.
		IntSD_Path = m_AppContext.getDir( new String( "Local_SD" ), Context.MODE_PRIVATE );

		return IntSD_Path != null ? IntSD_Path.getPath() : new String( "" );
	}
	// 機種依存パスが登録されていたら、ＡＮＤＲＯＩＤ共通のＳＤパスより優先させる.
	// ＳＤカードが差し込まれている場合は必ずどっちかが設定されているはずｄ.
	// 但し、ＳＤカードがソフトＳＤの時はＳＤカードは差し込まれていないが、パスは設定されている…
	public String									DATA_File_Path_Enviro_Get(){
		String PathEnv = null;
		// Checked in this order: EXTERNAL_STORAGE_ALL, EXTERNAL_STORAGE2, EXTERNAL_ALT_STORAGE,
		// EXTERNAL_STORAGE. The first is colon-separated and its last entry wins, e.g.
		// "/mnt/sdcard:/mnt/ext_sd" gives "/mnt/ext_sd".
		String PathEnvS = System.getenv("EXTERNAL_STORAGE_ALL");
		if (PathEnvS != null) {
			String[] StrAry = PathEnvS.split(":");
			PathEnv = StrAry[StrAry.length - 1];
		} else {
	        PathEnvS = System.getenv("EXTERNAL_STORAGE2");
	        if (PathEnvS != null) {
	        	PathEnv = PathEnvS;
	        } else {
	        	PathEnvS = System.getenv("EXTERNAL_ALT_STORAGE");
	        	if (PathEnvS != null) {
	        		PathEnv = PathEnvS;
	        	} else {
	        		// Null when this last variable is absent as well.
	        		PathEnv = System.getenv("EXTERNAL_STORAGE");
	        	}
	        }
		}
		return PathEnv;
	}
	private void									SD_CardDrive_Detect() {
		String state = Environment.getExternalStorageState();

		// Without mounted media the internal directory is used with drive 2.
		if ( !Environment.MEDIA_MOUNTED.equals( state ) ) {
			m_AppStat.DataDrive_Set( 2 );
			m_AppStat.Base_Path_Set( DATA_File_Path_Internal_Get() );
		}
		else {
			// Android共通
			String	ReglDataDir =  Environment.getExternalStorageDirectory().getPath();

			// 機種依存
			String	EnvDataDir = DATA_File_Path_Enviro_Get();
			// Drive 0 means the common external path; drive 1 means a device-specific path that
			// differs from it. A device path equal to the common one still counts as 0.
			if (EnvDataDir==null){
				m_AppStat.Base_Path_Set( ReglDataDir );
				m_AppStat.DataDrive_Set( 0 );
			} else if (!EnvDataDir.equals(ReglDataDir)){
				m_AppStat.Base_Path_Set( EnvDataDir );
				m_AppStat.DataDrive_Set( 1 );
			} else {
				m_AppStat.Base_Path_Set( ReglDataDir );
				m_AppStat.DataDrive_Set( 0 );
			}
		}
	}
	public void 									ACT_Main_Set( ACT_Boat_NAVI ex_ActContext ) { m_AcvContext = ex_ActContext; }
	public ACT_Boat_NAVI							ACT_Main_Get() { return m_AcvContext; }
	
	public final K_MARK_TYPE_Ary					MARK_TYPE_Ary_Get() {	return stMarkTypeAry; }
	public final K_MARK_SYMBL_Ary					MARK_SYMBL_Ary_Get() {	return stMarkSymblAry; }
	public final K_MARK_BOTM_Ary					MARK_BOTM_Ary_Get() {	return stMarkBotmAry; }
	
	///////////////////////////////////////////////////////////////////////////////
	// アプリケーション関連
	///////////////////////////////////////////////////////////////////////////////
	public void										TOOL_BAR_Set( K_TOOLBAR_0 ex_ToolBar ) {
		m_ToolBar = ex_ToolBar;
		// The toolbar shares the status object, so its button states read and write the same flags
		// as this class.
		m_ToolBar.AppStat_SetUp( m_AppStat ); 
	}
	public MAP_APP_STAT								APP_STAT_Get() { return m_AppStat; }
	public void										APP_STAT_DataDrive_Set( int ex_SaveDrive ) {
		if ( m_AppStat.DataDrive_Set( ex_SaveDrive ) ) {
		} else {
		}
	}

	/**
	 * Both of these need an attached activity; after onDestroy they throw.
	 */
	public ClipboardManager 						CLIP_BOARD_Get() { return (ClipboardManager)m_AcvContext.getSystemService(MapActivity.CLIPBOARD_SERVICE); }
	public Resources								RESOURCE_Get() { return m_AcvContext.getResources(); }

	///////////////////////////////////////////////////////////////////////////////
	// 地図関連
	///////////////////////////////////////////////////////////////////////////////
	public void										GPS_Overlay_Set( K_OVL_LOC ex_Overlay ) {
		m_Ovl_Loc	= ex_Overlay;

		// The compass is enabled only when the saved status asks for it, and only when the overlay
		// is attached.
		if ( m_AppStat.Compass_Get() ) {
			m_Ovl_Loc.enableCompass();
		}
	}
	public void										PNT_Overlay_Set( K_OVL_PNT ex_Ovl_Pnt ) {
		m_Ovl_Pnt	= ex_Ovl_Pnt;
	}
	/**
	 * After this, every method that uses the activity or the toolbar dereferences null until the
	 * next activity sets them. The application context stays, since the application keeps this data.
	 */
	public void										onDestroy() {
		m_AcvContext = null;
		m_ToolBar = null;
	}

	// 釣り禁エリア関連
	MapActivity										Activity_Get() { return m_AcvContext; }
	public K_FISING_AREA_Ary						FISING_AREA_Ary_Get() { return m_FsngArea_Ary; }
	
	//情報表示
	public void										FISING_AREA_Draw( MAP_CANVS ex_MapCnvs ) {
		// Any nonzero value counts as enabled.
		if ( m_Options.AreaDisp_Enable_Get() != 0 ) {					// 1：有効
			m_FsngArea_Ary.Draw( ex_MapCnvs );
		}
	}
	///////////////////////////////////////////////////////////////////////////////
	// 地図スクロール
	///////////////////////////////////////////////////////////////////////////////
	protected void									f_Cmd_CNTER_Lock() {
		// The toolbar toggles its button and returns the new checked state, which the overlay then
		// follows; compass and scale work the same way.
		boolean		Checked = m_ToolBar.f_Cmd_CNTER_Lock();

		m_Ovl_Loc.Lock_Center_Mode_Set( Checked );	
	}
	protected void									f_Cmd_COMPASS() { 
		boolean		Checked = m_ToolBar.f_Cmd_COMPASS();
		
		m_Ovl_Loc.Compass_Mode_Set( Checked );
	}
	protected void									f_Cmd_SCALE() {
		boolean		Checked = m_ToolBar.f_Cmd_SCALE();

		m_Ovl_Loc.Scale_Mode_Set( Checked );
	}
	protected void									f_AREAMAP() {
		m_ToolBar.f_Cmd_AREAMAP();
	}	
	public void										SATELLITE_Mode_Set( boolean ex_Enable ) {
		m_AppStat.SATELLITE_Mode_Set( ex_Enable );
		m_Options.SATELLITE_Mode_Set( ex_Enable );

		m_Ovl_Loc.SATELLITE_Mode_Changed();
	}
	///////////////////////////////////////////////////////////////////////////////
	// カーソル
	///////////////////////////////////////////////////////////////////////////////
	public void										f_Cmd_CURSOR( boolean ex_Flag ) {
		m_AppStat.CursorMode_Set( ex_Flag );
		
		// Cursor on saves the center-lock button state and stops the flicker; cursor off restores
		// that state and re-applies it to the overlay through f_Cmd_CNTER_Lock.
		if ( ex_Flag ) {
			m_ToolBar.CENTER_LOCK_Push();
			m_Ovl_Loc.Flicker_Stop();
	        
			m_Cursor.FormatID_Set( m_Options.LatDisp_Format_Get() );
		} else {
			m_ToolBar.CENTER_LOCK_Pop();
			f_Cmd_CNTER_Lock();
		}
	}
	public K_CURSOR									CURSOR_Get() { return m_Cursor; }
	///////////////////////////////////////////////////////////////////////////////
	// ナビゲーション
	///////////////////////////////////////////////////////////////////////////////
	public void										f_Cmd_NAVIGATION( boolean ex_Flg ) {
		// Turning navigation off while the cursor is shown starts navigation to the cursor
		// instead; only outside cursor mode does it stop.
		if (ex_Flg == true) {
			NAVIGATION_Start();
		} else {
			if ( m_AppStat.CursorMode_Get() == true ) {
				// カーソルモード中はカーソル位置を目的地としてナビ開始
				// ※処理は同じだけどね
				NAVIGATION_Start();
			} else {
				NAVIGATION_Stop();
			}
		}
	}
	private void									NAVIGATION_Start() {
		// 現在、カーソルモード＝on（選択）？
		if ( m_AppStat.CursorMode_Get() == true ) {
			// ・カーソル：OFF
			f_Cmd_CURSOR( false );
			m_ToolBar.CURSOR_Set_Off_force();
			// 目的地設定
			m_Navigation.Target_Set( m_Cursor.TargetPoint_Get() );
			// ナビゲーション：ON
			m_AppStat.NAVI_Mode_Set( true );
		} else {
			// ナビゲーション：ON
			m_AppStat.NAVI_Mode_Set( true );
		}
		// The toolbar navigation button is forced on in both cases, so it matches the status even
		// when the start came from the off path.
		m_ToolBar.NAVI_Set_force( true );
	}
	private void									NAVIGATION_Stop() {
		// ・ナビOFF
		m_AppStat.NAVI_Mode_Set( false );
		// Stop clears only the mode flag and the overlay, so the target stays for the next start.
		m_Ovl_Loc.NAVIGATION_Stop();
	}
	public K_NAVIGATION								NAVIGATION_Get() { return m_Navigation; }
	///////////////////////////////////////////////////////////////////////////////
	// 軌跡
	///////////////////////////////////////////////////////////////////////////////
	public void										TRACKING_Record_Start() {
		K_LOCATION	loc = m_Ovl_Loc.Location_Get();
		int			Area_ID;
		
		// The area is looked up from the current GPS location; -1 is stored as the ID when no
		// fishing area holds it.
		m_FsngArea_Cur	= m_FsngArea_Ary.FISING_AREA_Get( loc.K_G_POINT_Get() );

		if ( m_FsngArea_Cur != null ) {
			Area_ID = m_FsngArea_Cur.ID_Get();
		} else {
			Area_ID = -1;
		}
		m_Tracking.FishingAreaID_Set( Area_ID );
		m_Tracking.Start( loc );
	}
	public void										TRACKING_Record_Stop() {
		m_Tracking.Stop();
	}
	public boolean									TRACKING_Record_Enable() {
		return m_Tracking.Enable_Get();
	}
	public K_TRACKING								TRACKING_Get() { return m_Tracking; }
	///////////////////////////////////////////////////////////////////////////////
	// セーブ
	///////////////////////////////////////////////////////////////////////////////
	public void										OPTIONS_Save() {
		// Each save is tried at most six times, and only a sixth failure shows the failure message
		// and stops the loop. Any count above 1 then reports the total number of attempts. For
		// example, success on the third try shows 3, and a complete failure shows 6 after the
		// failure message. The tracking and marker saves below use the same loop.
		int count = 0;
		boolean res = false;
		while (res == false) {
			res = m_Options.Save( m_DataFile );
			if ( ++count > 5 && res == false ) {
				DBG_MsgBox.MsgBox( "オプション情報の保管に失敗しました" );
				break;
			}
		}
		if ( count > 1 ) {
			DBG_MsgBox.MsgBox( "オプション情報の保管\n" + "リトライ数=" + count );
		}
	}
	public void										TRACKING_Save() {
		int count = 0;
		boolean res = false;
		while (res == false) {
			res = m_Tracking.Save( m_DataFile );
			if ( ++count > 5 && res == false ) {
				DBG_MsgBox.MsgBox( "トラッキングの保管に失敗しました" );
				break;
			}
		}
		if ( count > 1 ) {
			DBG_MsgBox.MsgBox( "トラッキングの保管\n" + "リトライ数=" + count );
		}
	}
	public void										MARK_Ary_Save() {
		int count = 0;
		boolean res = false;
		while (res == false) {
			res = m_MarkAry.Save( m_DataFile );
			if ( ++count > 5 && res == false ) {
				DBG_MsgBox.MsgBox( "マーカーの保管に失敗しました" );
				break;
			}
		}
		if ( count > 1 ) {
			DBG_MsgBox.MsgBox( "マーカーの保管\n" + "リトライ数=" + count );
		}
	}
	///////////////////////////////////////////////////////////////////////////////
	// マーカー
	///////////////////////////////////////////////////////////////////////////////
	public K_MARK_Ary								MARK_Ary_Get() { return m_MarkAry; }
	/**
	 * The marker is removed, saved at once and redrawn, so a deletion survives without
	 * AllData_Save.
	 */
	public void										MARK_Delete( int ex_Index ) {
		m_MarkAry.remove( ex_Index );
		m_MarkAry.Force_Save();
		
		m_Ovl_Loc.MapView_ReDraw();
	}
	public void										MARK_Edit_Set( int ex_Index ) {
		m_MarkEdit_Cur = m_MarkAry.get( ex_Index );

		Intent		intentSend = new Intent( m_AcvContext, ACT_MARK_EDIT.class );

        // Request code 5 tells this screen's result apart from 6 (track edit) and 7 (options)
        // below.
        m_AcvContext.startActivityForResult(intentSend, 5 );
	}
	public void										f_TRACKING_EDIT() {
		
		Intent		intentSend = new Intent( m_AcvContext, ACT_TRAK_EDIT.class );

        m_AcvContext.startActivityForResult(intentSend, 6 );
	}
	public void										f_OPTION_SETTING() {
		
		Intent		intentSend = new Intent( m_AcvContext, ACT_OPTION_MAIN.class );

        m_AcvContext.startActivityForResult(intentSend, 7 );
	}
	public K_MARK									MARK_Edit_Get() { return m_MarkEdit_Cur; }

	/**
	 * Both delete-all methods act through the data file, so they need AllData_Load_Init first.
	 */
	public void 									MARK_ARY_Del_All() { m_MarkAry.Save_Clear( m_DataFile ); }
	public void 									TRCK_ARY_Del_All() { m_Tracking.Save_Clear( m_DataFile ); }
	
	public void 									GPS_SetUp_ACV_Show(){
	    // Opens the system location settings screen so the user can turn on GPS.
	    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	    m_AcvContext.startActivity(intent);
	}

	/**
	 * Reads the Area1003 asset from the other installed package. It returns false when that
	 * package or asset is missing, and true once the stream has been read, even if closing it
	 * fails.
	 */
	private boolean									f_BoatNAVI_MAP1003_Load() {
		boolean	result = false;
		
		Log.d("ボタン","★マップデータのロード");
		
		String	PacageName = "elroRo.Android.BoatNAVI_MAP1003";
		Context	Ctx_MAP1003;
		
        try {
    	    // A restricted package context is enough here, since only resources and assets are
    	    // read.
    	    Ctx_MAP1003 = m_AppContext.createPackageContext( PacageName, Context.CONTEXT_RESTRICTED );
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("ボタン","★他アプリコンテキストに失敗しました(vv;)");
			return result;
		}
		Log.d("ボタン","★他アプリコンテキストに成功しました(^^;)");

        Resources	Rc = Ctx_MAP1003.getResources();
		AssetManager assets = Rc.getAssets();
    
		InputStream Stream;
		try {
			Stream = assets.open("Area1003.AreaMap");
			Log.d("XXXX","★アセット成功した");
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("XXXX","★アセットファイルのオープンに失敗した");
			return result;
		}
        
        // Items are appended to m_AreaMap, which AllData_Load has just cleared.
        m_AreaMap.Load_by_Streem(Stream);
        try {
			Stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox( "f_BoatNAVI_MAP1003_Load : 読み込みに失敗しました" );
		}
		return true;
	}
	
	private void									DBG_AreaMap_Load( APP_DATA_FILE ex_SD_File, String ex_FileName ) {
		m_AreaMap.Load_File( ex_SD_File, ex_FileName );
	}
	
	private boolean									APP_STATE_Load() {
		Log.d("コンフィグデータ", "ロード" );
		
		// A missing status file returns false, so AllData_Load_Init falls back to drive detection.
		if ( m_StatFile.Exist() == false ) {
			Log.d("コンフィグデータ", "★なし★" );
			return false;
		}

		// Open, load and close run in this order on the same file object; APP_STATE_Save repeats
		// the pattern for writing.
		m_StatFile.Open_Read();
		m_AppStat.Load( m_StatFile );
		m_StatFile.Close();
		// The restored target goes on to the navigation; a target never set stays unset.
		if ( m_AppStat.Target_Get().Enable() == true ) {
			m_Navigation.Target_Set( m_AppStat.Target_Get() );
		}

		return true;
	}
	private void									APP_STATE_Save() {
		m_StatFile.Open_Write();
		m_AppStat.Save( m_StatFile );
		m_StatFile.Close();
	}
	
}

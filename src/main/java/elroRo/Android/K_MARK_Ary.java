/*
 * Keeps the user's map marks as a list, adds new marks at the stored location or at a given point,
 * draws them on the map canvas, and stores them in one binary file through the app's data-file
 * helper. Adding a mark or calling Load or Force_Save sets a dirty flag, and Save writes the file
 * only while that flag is set. The file holds four fixed ints, a mark count, then each mark's own
 * record; Load reads the same layout back, and Save_Clear writes the header with a zero count.
 * Draw hands the canvas the text paint set by the static Paint_Init and reads the zoom limit set
 * through OPT_DISP_ZoomLevel_Set.
 */
package elroRo.Android;

import android.util.Log;

import com.google.android.maps.GeoPoint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class K_MARK_Ary extends ArrayList<K_MARK>  {

	private static final long serialVersionUID = 1L;
	final String st_MarkAryFileName = "MRK_000.mark000";		// マーク管理ファイル名

	/**
	 * Starts with no zoom limit and no location, so both entry methods ignore calls until
	 * LastPoint_Set supplies a location; it also sets up the mark paints through K_MARK.
	 */
	K_MARK_Ary(){
		m_ZoomLevel = null;
		m_Name = new String("目印一覧");
		m_LastLocation = null;
		m_NeadSave = false;
		K_MARK.Paint_Init();
	}

	static public void Paint_Init(K_PAINT_TXT ex_Paint_TXT){
		m_PT_Item_Mark = ex_Paint_TXT;
	}
	
	static private K_PAINT_TXT m_PT_Item_Mark = null;

	public void Force_Save() { m_NeadSave = true;}

	K_OPT_DISP_ZOOMLEVEL m_ZoomLevel;

	public void OPT_DISP_ZoomLevel_Set( K_OPT_DISP_ZOOMLEVEL ex_ZoomLevel ){
		m_ZoomLevel = ex_ZoomLevel;
	}
	public K_OPT_DISP_ZOOMLEVEL OPT_DISP_ZoomLevel_Get(){ return m_ZoomLevel; }

	private String m_Name;
	public final String Name_Get(){ return m_Name;} 

	private K_LOCATION m_LastLocation;
	boolean Enable(){ return m_LastLocation != null; }
	
	public void LastPoint_Set( K_LOCATION ex_NowLocation ){
		m_LastLocation = ex_NowLocation;
	}

	/**
	 * Names the mark from the list size: with 3 marks present the new one is named P4. Does
	 * nothing until a location has been set.
	 */
	public void Entry_LastPoint( int ex_FsnfAreaID ){

		if( m_LastLocation == null ) return;
		
		String lName = String.format("P%d", size() + 1);
		add( new K_MARK(lName , m_LastLocation, ex_FsnfAreaID ) );
		m_NeadSave = true;
	}

	/**
	 * Uses the same naming as Entry_LastPoint but places the mark at the given point; it still
	 * returns without adding anything if no stored location has been set.
	 */
	public void Entry_ThisPoint( int ex_FsnfAreaID, K_G_POINT ex_Pnt ){

		if( m_LastLocation == null ) return;
		
		String lName = String.format("P%d", size() + 1);
		add( new K_MARK(lName , ex_Pnt, ex_FsnfAreaID ) );
		m_NeadSave = true;
	}

	protected void Draw( MAP_CANVS ex_MapCnvs ){

		ex_MapCnvs.K_PAINT_TXT_Set( m_PT_Item_Mark );		//	描画ペイント設定 
		// The canvas zoom minus one is compared with the lower limit: with a limit of 10, canvas
		// zoom 11 gives 10 and nothing is drawn, while zoom 12 gives 11 and the marks are drawn.
		int ZoomLevel = ex_MapCnvs.ZoomLevel_Get() -1;

		if( ZoomLevel <= m_ZoomLevel.Limit_Min_Get() ) return;	// ズーム範囲外
		
		int max = size();
		for( int i = 0; i < max; i++ ){
			K_MARK ThisMark = get(i); 
			ThisMark.Draw(ex_MapCnvs);
		}
	}

	private boolean m_NeadSave;		//	保存する必要有り

	/**
	 * Returns true without touching the file when nothing has changed. If a write fails or a
	 * mark's own Save fails, it closes the stream and returns false, and the dirty flag stays set
	 * so a later call tries again.
	 */
	public boolean Save( APP_DATA_FILE ex_SD_File ){

		if( !m_NeadSave ) return true;		//	変更が無い

		FileOutputStream	MarkAryFile;
		MarkAryFile = ex_SD_File.NEW_FILE_Save( st_MarkAryFileName );

		DataOutputStream MarkAryDataFile = new DataOutputStream(MarkAryFile);

		try{
			// Save_Clear writes these same four header ints and Load skips them, so all three must
			// stay in step.
			MarkAryDataFile.writeInt(20120220);		//	データ識別子
			MarkAryDataFile.writeInt(1974);			//	データ識別子
			MarkAryDataFile.writeInt(65536);		//	データ識別子
			MarkAryDataFile.writeInt(-12851);		//	データ識別子

			//	データ本体
			int MarkNum = size();
			MarkAryDataFile.writeInt(MarkNum);
			for( int i = 0; i < MarkNum; i++){
				boolean res = get(i).Save( MarkAryDataFile);
				if( !res ){
					APP_DATA_FILE.Close( MarkAryFile );
					return false;
				}
			}

			MarkAryFile.flush();
			MarkAryDataFile.close();
			MarkAryFile.close();

		}catch( IOException e ){
			e.printStackTrace();
			Log.d("トラッキング", "保管に失敗しました");
			APP_DATA_FILE.Close( MarkAryFile );
			return false;
		}
		m_NeadSave = false;
		return true;
	}

	/**
	 * Clears the list before reading, so a missing file leaves it empty. The early return on a
	 * missing file keeps the dirty flag true, so the next Save writes an empty file; after any
	 * read, even one that fails, the flag is cleared.
	 */
	public void Load( APP_DATA_FILE ex_SD_File ){

		clear();	//	リスト全クリア
		m_NeadSave = true;

		FileInputStream	MarkAryFile;
		MarkAryFile = ex_SD_File.NEW_FILE_Load( st_MarkAryFileName );

		if( MarkAryFile == null ) return;

		DataInputStream MarkAryDataFile = new DataInputStream(MarkAryFile);

		try {
			// The header values are read and discarded, not checked.
			MarkAryDataFile.readInt() ;						//	データ識別子
			MarkAryDataFile.readInt() ;						//	データ識別子
			MarkAryDataFile.readInt() ;						//	データ識別子
			MarkAryDataFile.readInt() ;						//	データ識別子

			int MarkNum = MarkAryDataFile.readInt() ;		//	エントリーする目印数

			// Each mark is built on this placeholder point and then filled in by its own Load.
			GeoPoint p = new GeoPoint(0, 0);		// 仮の位置

			for( int i = 0; i < MarkNum; i++){
				K_MARK OneMark = new K_MARK( p );	// 一時的
				// A mark that fails to load ends the loop, since the records after it no longer
				// line up; the list keeps the marks read before it.
				if( OneMark.Load( MarkAryDataFile ) ) 
					add( OneMark );
				else
					break;
			}
			MarkAryDataFile.close() ;
			MarkAryFile.close() ;
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox("K_MARK_Ary : 読み込みに失敗しました");
			APP_DATA_FILE.Close( MarkAryFile );
		}
		m_NeadSave = false;
	}

	/**
	 * Empties the list and overwrites the file with only the header and a zero count.
	 */
	public void Save_Clear( APP_DATA_FILE ex_SD_File ){

		FileOutputStream	MarkAryFile;
		MarkAryFile = ex_SD_File.NEW_FILE_Save( st_MarkAryFileName );
		DataOutputStream MarkAryDataFile = new DataOutputStream(MarkAryFile);
		try {
			MarkAryDataFile.writeInt(20120220);		//	データ識別子
			MarkAryDataFile.writeInt(1974);			//	データ識別子
			MarkAryDataFile.writeInt(65536);		//	データ識別子
			MarkAryDataFile.writeInt(-12851);		//	データ識別子

			clear();					//	リスト全クリア
			MarkAryDataFile.writeInt(0);			//	０件書き込むだけ
			
			MarkAryFile.flush();
			MarkAryDataFile.close();
			MarkAryFile.close();
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox("K_MARK_Ary : SaveClearに失敗しました");
			APP_DATA_FILE.Close( MarkAryFile );
			// The file may be left damaged, so the next Save writes it again.
			Force_Save();
			return;
		}
		m_NeadSave = false;
	}
}

/*
 * Records positions into tracks and keeps them in one file. Start opens a new track in the shared
 * K_TRCK_Ary, LOCATION_Entry appends points to the current track while enabled, and Stop stamps
 * that track's end time. Save, Load and Save_Clear all use the same file: four header ints, then
 * the array's own data. A dirty flag lets Save skip writing when nothing has changed.
 */
package elroRo.Android;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class K_TRACKING {
	
	final String	st_TrackingFileName = "TRC_000.trck000" ;

	private boolean		m_Enable;
	private K_TRCK_Ary	m_TrckAry;
	private int			m_FsngAreaID ;
	/**
	 * Dirty flag, set by Start, Stop, Force_Save and Load, and cleared after a full write or after
	 * reading an existing file.
	 */
	private boolean		m_NeadSave ;
	
	// コンストラクタ
	public K_TRACKING() {
		m_Enable		= false ;
		m_TrckAry		= new K_TRCK_Ary() ;
		m_FsngAreaID	= -1 ;
		m_NeadSave		= false ;
	}
	
	public void		Force_Save(){
		m_NeadSave	= true ;
	}
	public void		FishingAreaID_Set( int ex_ID ){
		m_FsngAreaID = ex_ID ;
	}

	public	void Destroy(){
		m_TrckAry.Destroy() ;
	}

	boolean		Enable_Get(){
		return m_Enable ;
	}
	public void	Enable_Set(boolean ex_Flg){
		m_Enable = ex_Flg ;
	}
	public K_TRCK_Ary	TRCK_Ary_Get(){
		return m_TrckAry ;
	}
	public void Start( K_LOCATION ex_Location  ){
		m_NeadSave = true ;
		// A new track opens only on the change from disabled to enabled; its first point is taken
		// only from a location that reports itself enabled.
		if( false == m_Enable ){
			m_Enable = true ;
			m_TrckAry.New_Tracking( m_FsngAreaID )  ;
			if( (null != ex_Location) && ex_Location.Enable_Get() ) {
				LOCATION_Entry( ex_Location ) ;
			}
		}
	}

	public void Stop(){
		m_NeadSave = true ;
		if( true == m_Enable ){
			m_Enable = false ;
			m_TrckAry.Current_Get().Stop() ;
		}
	}
	
	void LOCATION_Entry( K_LOCATION ex_Location ){
		// Ignored while disabled, so Current_Get is reached only after Start has created a track.
		if( m_Enable ) {
			m_TrckAry.Current_Get().add( new K_G_POINT( ex_Location.K_G_POINT_Get() ) ) ;
		}
		return ;
	}
	
	protected void Draw( MAP_CANVS ex_MapCnvs ){
		m_TrckAry.Draw( ex_MapCnvs ) ;
		return ;
	}
	
	// ファイル保存
	public boolean		Save( APP_DATA_FILE ex_SD_File ){
		boolean		res = true ;
		if( m_NeadSave ){
			FileOutputStream TrackFile  = ex_SD_File.NEW_FILE_Save( st_TrackingFileName);
			DataOutputStream TrackDataFile = new DataOutputStream( TrackFile );
			try {
				// Load reads these four ints and discards them without checking them.
				TrackDataFile.writeInt(20120220) ;
				TrackDataFile.writeInt(1974) ;
				TrackDataFile.writeInt(65536) ;
				TrackDataFile.writeInt(-12851) ;

				res = m_TrckAry.Save( TrackDataFile ) ;
				// The flag stays set on this path, so the next Save writes again.
				if( res == false ){
					APP_DATA_FILE.Close( TrackFile );
					return false ;
				}
				
				TrackFile.flush();
				TrackDataFile.close();
				TrackFile.close() ;
			} catch (IOException e) {
				e.printStackTrace();
				Log.d( "トラッキング" , "保管に失敗しました" );
				APP_DATA_FILE.Close( TrackFile );
				return false ;
			}
			m_NeadSave = false ;
		}

		return res ;
	}
	
	// ファイル読み込み
	public void		Load( APP_DATA_FILE ex_SD_File ){

		m_TrckAry.Destroy() ;
		// If no file exists, the list stays empty and the flag stays set, so the next Save writes
		// a file.
		m_NeadSave = true ;

		FileInputStream TrackFile 		= ex_SD_File.NEW_FILE_Load( st_TrackingFileName ) ;
		if( null != TrackFile  ){
			DataInputStream TrackDataFile 	= new DataInputStream( TrackFile );
			try {
				TrackDataFile.readInt() ;
				TrackDataFile.readInt() ;
				TrackDataFile.readInt() ;
				TrackDataFile.readInt() ;

				m_TrckAry.Load( TrackDataFile);
				
				TrackDataFile.close();
				TrackFile.close() ;
	
			} catch (IOException e) {
				e.printStackTrace();
				Log.d( "トラッキング" , "保管に失敗しました" );
				DBG_MsgBox.MsgBox( "K_TRACKING : 読み込みに失敗しました" ) ;
				APP_DATA_FILE.Close( TrackFile );
			}
			// Reached even after a read error, so a partly read list is not written back until
			// something marks it dirty.
			m_NeadSave = false ;
		}
	}
	
	// ファイル保存 ファイル内クリア
	public void		Save_Clear( APP_DATA_FILE ex_SD_File ){
		FileOutputStream TrackFile  = ex_SD_File.NEW_FILE_Save( st_TrackingFileName);
		DataOutputStream TrackDataFile = new DataOutputStream( TrackFile );
		try {
			TrackDataFile.writeInt(20120220) ;
			TrackDataFile.writeInt(1974) ;
			TrackDataFile.writeInt(65536) ;
			TrackDataFile.writeInt(-12851) ;

			// Also empties the in-memory list and writes a zero track count, so a later Load
			// yields no tracks.
			m_TrckAry.Save_Clear( TrackDataFile ) ;
			
			TrackFile.flush();
			TrackDataFile.close();
			TrackFile.close() ;
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox( "K_TRACKING : SaveClearに失敗しました" ) ;
			APP_DATA_FILE.Close( TrackFile );
			// The file may be left damaged, so the next Save writes it again.
			Force_Save();
			return ;
		}
		m_NeadSave = false ;
	}

}

/*
 * Holds all tracks and the index of the one being recorded. New_Tracking appends a track and makes
 * it current, and Current_Get returns it, so Current_Get needs a prior New_Tracking. Draw, Save
 * and Load run over every track; Save writes a track count before the records, and Load leaves out
 * tracks flagged deleted.
 */
package elroRo.Android;

import android.widget.ArrayAdapter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class	K_TRCK_Ary  extends ArrayList<K_TRCK> {

	private	static final long	serialVersionUID = 1L ;
	/**
	 * Static and reset to null by every constructor, so Paint_Init must be called after
	 * construction and before Draw.
	 */
	private static K_PAINT_TXT	m_PT_Item_Trck ;
	K_OPT_DISP_ZOOMLEVEL	m_ZoomLevel	= null ;
	
	private int				m_IndxCur ;

	
	K_TRCK_Ary(){
		m_IndxCur = -1 ;
		K_TRCK.Paint_Init();
		m_PT_Item_Trck = null ;
	}
	
	public static void Paint_Init( K_PAINT_TXT ex_Paint_TXT ){
		m_PT_Item_Trck = ex_Paint_TXT ;
	}

	public void OPT_DISP_ZoomLevel_Set(K_OPT_DISP_ZOOMLEVEL ex_ZoomLevel){
		m_ZoomLevel = ex_ZoomLevel ;
	}
	public K_OPT_DISP_ZOOMLEVEL OPT_DISP_ZoomLevel_Get(){
		return m_ZoomLevel ;
	}
	
	void Destroy(){
		this.clear();
	}
	void New_Tracking( int ex_FsngAreaID  ){
		String lName = String.format( "Line %d" , this.size()+1 ) ;
		K_TRCK	NewPntArry =  new K_TRCK(lName, ex_FsngAreaID ) ;
		this.add( NewPntArry ) ;
		NewPntArry.DrawForce_Set( true ) ;
		
		m_IndxCur = this.size()-1 ;
	}
	K_TRCK Current_Get(){
		return( this.get(m_IndxCur) ) ;
	}
	
	// リスト画面用
	public void	Adapter_SetUp( ArrayAdapter<String> ex_Adapter ){
		
		ex_Adapter.clear() ;
		for( int i=0; i<this.size(); i++ ){
			ex_Adapter.add( this.get(i).Name_Get() ) ;
		}
		return ;
	}
	public void Draw( MAP_CANVS ex_MapCnvs ){
		ex_MapCnvs.K_PAINT_TXT_Set(m_PT_Item_Trck) ;
		
		/*	ズームレベルチェック	*/
		int		ZoomLevel = ex_MapCnvs.ZoomLevel_Get() -1 ;
		// Needs OPT_DISP_ZoomLevel_Set first. With a canvas zoom of 12 and a limit of 10, 11 > 10
		// draws; at zoom 11 nothing is drawn.
		if( ZoomLevel > m_ZoomLevel.Limit_Min_Get() ){
			final int Max = this.size() ;
			for( int i=0; i<Max; i++ ){
				this.get(i).Draw(ex_MapCnvs) ;
			}
		}
		return ;
	}
	public boolean Save( DataOutputStream ex_File ){
		try {
			int TrackNum = this.size() ;
			ex_File.writeInt(TrackNum) ;
			for( int i=0; i<TrackNum; i++ ){
				boolean res = this.get(i).Save(ex_File) ;
				// Stops at the first track that fails, so the file holds the count but only part
				// of the records.
				if( res == false ){
					return false ;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox( "K_TRCK_Ary : 保管に失敗しました" ) ;
			return false ;
		}
		return true ;
	}
	
	public void Load( DataInputStream ex_File ){
		this.clear() ;
		try {
			int TrackNum = ex_File.readInt() ;
			for( int i=0; i<TrackNum; i++ ){
				K_TRCK OneTruck = new K_TRCK() ;
				OneTruck.Load(ex_File) ;
				// 9 : 削除済み
				if( 9 != OneTruck.Deleted_Get() ){
					this.add(OneTruck) ;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox( "K_TRCK_Ary : 読み込みに失敗しました" ) ;
		}
	}
	
	public void Save_Clear( DataOutputStream ex_File ){
		try {
			this.clear() ;
			ex_File.writeInt(0) ;
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox( "K_TRCK_Ary : SaveClearに失敗しました" ) ;
		}
	}
}

/*
 * Holds one track as an ordered list of K_G_POINT values, with a name, area ID, start and end
 * times and a deletion flag. Draw tests the track's bounding box against the canvas, marks the
 * first point with a circle and the name, joins the points with lines and marks the end. Save and
 * Load write and read one binary record in the same field order, and Load also builds the bounding
 * box from the points it reads. The paints are static and shared by every track.
 */
package elroRo.Android;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class K_TRCK  extends	ArrayList<K_G_POINT>{
	
	private	static final long	serialVersionUID = 1L ;

	/**
	 * SATELLITE_Mode_Set switches the shared stroke paint between these two colours.
	 */
	private	static int		m_Col_Lin_MP ;
	private	static int		m_Col_Lin_PH ;
	/**
	 * Null until Paint_Init runs, so Paint_Init must come before Draw or SATELLITE_Mode_Set.
	 */
	private static Paint	m_ColTrck ;
	private static Paint	m_ColTrckE ;
	private String			m_Name ;
	private	int				m_FsngAreaID ;
	private K_DATE_TIME		m_TimeStart ;
	private K_DATE_TIME		m_TimeEnd ;

	private	int				m_Deleted ;	// 削除フラグ	0 未削除	9 削除済み
	
	/**
	 * Bounding box of the points; it is set only in Load, so a track built point by point keeps
	 * its default bounds.
	 */
	private K_G_POINT		m_Max ;
	private K_G_POINT		m_Min ;
	
	/**
	 * When true, In_Canvas skips the bounds test, and a track with at least one point is always
	 * drawn.
	 */
	boolean					m_DrawForce ;


	// コンストラクタ（読み込み時用）
	protected K_TRCK(){
		m_Name			= null ;
		m_FsngAreaID	= -1 ;
		m_TimeStart		= new K_DATE_TIME() ;
		m_TimeEnd		= new K_DATE_TIME() ;

		m_Deleted		= 0 ;
		m_Max			= new K_G_POINT() ;
		m_Min			= new K_G_POINT() ;
		m_DrawForce		= false ;
	}
	
	// コンストラクタ
	public K_TRCK( String ex_Name , int ex_FsngAreaID ) {
		m_Name			= new String( ex_Name ) ;
		m_FsngAreaID	= ex_FsngAreaID ;

		m_TimeStart		= new K_DATE_TIME() ;
		m_TimeEnd		= new K_DATE_TIME() ;
		m_Deleted		= 0  ;
		m_TimeStart.Now_Init() ;
		m_TimeEnd.Now_Init() ;
		m_Max			= new K_G_POINT() ;
		m_Min			= new K_G_POINT() ;
		m_DrawForce		= false ;
	}
	
	public static void Paint_Init(){
		m_Col_Lin_MP	= Color.argb( 0xff , 0xff , 0x00 , 0x00 );
		m_Col_Lin_PH	= Color.argb( 0xff , 0xff , 0xf8 , 0xf0 );
    	m_ColTrck		= new Paint() ;
    	m_ColTrck.setStyle(Paint.Style.STROKE) ;
    	m_ColTrck.setColor( m_Col_Lin_MP ) ;
    	m_ColTrck.setAntiAlias(true) ;
    	m_ColTrck.setStrokeWidth( 1 ) ;

    	m_ColTrckE = new Paint() ;
    	m_ColTrckE.setStyle(Paint.Style.FILL) ;
    	m_ColTrckE.setColor( Color.argb( 0xff , 0x00 , 0x80 , 0x00 ) ) ;
    	m_ColTrckE.setAntiAlias(true) ;
	}
	
	public static void	SATELLITE_Mode_Set(boolean ex_Enable){
		if( ex_Enable )
			m_ColTrck.setColor( m_Col_Lin_PH ) ;
		else
			m_ColTrck.setColor( m_Col_Lin_MP ) ;
	}

	public void DrawForce_Set(boolean ex_Flg){
		m_DrawForce	= ex_Flg ;
	}
	
	public final String Name_Get(){
		return m_Name ;
	}
	public void Name_Set(String ex_Name ){
		m_Name	= ex_Name ;
	}
	
	public void Stop(){
		m_TimeEnd.Now_Init() ;
	}

	
	public int FSNG_AREA_ID_Get(){
		return m_FsngAreaID ;
	}
	public void FSNG_AREA_ID_Set( int ex_FsngAreaID ){
		m_FsngAreaID	= ex_FsngAreaID ;
		return ;
	}

	public K_DATE_TIME	Time_Start_Get(){
		return m_TimeStart ;
	}

	public K_DATE_TIME	Time_End_Get(){
		return m_TimeEnd ;
	}
	
	public int	Deleted_Get(){
		return m_Deleted ;
	}
	
	public void	Deleted_Set( int ex_Flg ){
		m_Deleted = ex_Flg ;
	}
	
	private	boolean	In_Canvas( MAP_CANVS ex_MapCnvs ){
		
		// Returns false only when the boxes don't overlap; for example, track latitudes 35.0 to
		// 35.2 against a canvas spanning 35.3 to 35.6 fail the first test.
		boolean res = true ;
		
		if( ! m_DrawForce ){
			if( m_Min.Lati_Get() > ex_MapCnvs.Max_Get().Lati_Get() ) {
				res = false ;
			}else if( m_Max.Lati_Get() < ex_MapCnvs.Min_Get().Lati_Get() ) {
				res = false ;
			}else if( m_Min.Logi_Get() > ex_MapCnvs.Max_Get().Logi_Get() ) {
				res = false ;
			}else if( m_Max.Logi_Get() < ex_MapCnvs.Min_Get().Logi_Get() ) {
				res = false ;
			}
		}
		
		return( res ) ;
	}
	
	public void Draw( MAP_CANVS ex_MapCnvs ){

		final int Max = this.size() ;
		if( Max < 1 ){
			return ;
		}

		if( !In_Canvas( ex_MapCnvs ) )
			return ;

		Point p_ST = ex_MapCnvs.Move_To( this.get(0) ) ;
		Draw_Track_ST_Mark( ex_MapCnvs , p_ST ) ;
		
		// With a single point, only the start mark is drawn; the end mark reads the canvas's
		// current point after the last Line_To.
		if( Max >= 2 ){
			for( int i = 1; i < Max; i++ ){
				ex_MapCnvs.Line_To( this.get(i) , m_ColTrck , 4 ) ;
			}
			Draw_Track_ED_Mark( ex_MapCnvs ) ;
		}
		return ;
	}

	
	private void Draw_Track_ST_Mark( MAP_CANVS ex_MapCnvs , Point ex_P0 ){
		ex_MapCnvs.Canvas_Get().drawCircle( ex_P0.x , ex_P0.y , 4 , m_ColTrck ) ;
		ex_MapCnvs.Draw_Text_Edg( ex_P0.x+12 , ex_P0.y , m_Name ) ;
		return ;
	}
	private void Draw_Track_ED_Mark( MAP_CANVS ex_MapCnvs ){
		Point LastPnt = ex_MapCnvs.CurPoint_Get() ;
		ex_MapCnvs.Canvas_Get().drawCircle( LastPnt.x , LastPnt.y , 4 , m_ColTrckE ) ;
		return ;
	}
	

	public boolean Save( DataOutputStream ex_File ){
		try {
			ex_File.writeInt(0x00000000) ;
			ex_File.writeUTF( m_Name ) ;
			int PntNum = this.size() ;
			ex_File.writeInt(PntNum) ;
			ex_File.writeInt( m_FsngAreaID ) ;

			long ltime = m_TimeStart.toMillis(false) ;
			ex_File.writeLong( ltime );
			ltime = m_TimeEnd.toMillis(false) ;
			ex_File.writeLong( ltime );
			ex_File.writeInt( m_Deleted ) ;

			ex_File.writeInt(0x00000000) ;
			ex_File.writeInt(0x00000000) ;
			ex_File.writeInt(0x00000000) ;
			ex_File.writeInt(0x00000000) ;
			ex_File.writeInt(0x00000000) ;
			ex_File.writeInt(0x00000000) ;
			ex_File.writeInt(0x00000000) ;
			ex_File.writeInt(0x00000000) ;
			ex_File.writeInt(0x00000000) ;

			for( int i=0; i<PntNum; i++ ){
				K_G_POINT p = this.get(i) ;
				ex_File.writeDouble(p.Lati_Get()) ;
				ex_File.writeDouble(p.Logi_Get()) ;
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.d( "トラッキング" , "保管に失敗しました" );
			DBG_MsgBox.MsgBox( "K_TRCK : 保管に失敗しました" ) ;
			return false ;
		}
		return true ;
	}
	
	public void Load( DataInputStream ex_File ){
		try {
			// Fields are read in exactly the order Save wrote them; the leading int and the nine
			// padding ints are skipped.
			ex_File.readInt() ;

			String	strName	= ex_File.readUTF() ;
			m_Name	= null ;
			m_Name	= new String(strName) ;

			int PntNum	= ex_File.readInt() ;
			
			m_FsngAreaID = ex_File.readInt() ;

			long ltime ;
			ltime = ex_File.readLong();
			m_TimeStart.set(ltime);
			ltime = ex_File.readLong();
			m_TimeEnd.set(ltime);

			m_Deleted = ex_File.readInt() ;
			
			ex_File.readInt() ;
			ex_File.readInt() ;
			ex_File.readInt() ;
			ex_File.readInt() ;
			ex_File.readInt() ;
			ex_File.readInt() ;
			ex_File.readInt() ;
			ex_File.readInt() ;
			ex_File.readInt() ;

			double	Lati ;
			double	Logi ;
			
			// The first point sets both bounds and each later point widens them, so a track with
			// no points keeps its default bounds.
			if( PntNum >0 ){
				Lati = ex_File.readDouble() ;
				Logi = ex_File.readDouble() ;
				K_G_POINT p = new K_G_POINT( Lati , Logi ) ;
				this.add(p) ;
				m_Max.Copy_From(p) ;
				m_Min.Copy_From(p) ;
				for( int i=1; i<PntNum; i++ ){
					Lati = ex_File.readDouble() ;
					Logi = ex_File.readDouble() ;
					K_G_POINT p1 = new K_G_POINT(Lati,Logi) ;
					this.add(p1) ;
					m_Max.Copy_if_Max_From(p1) ;
					m_Min.Copy_if_Min_From(p1) ;
				}
			}

		} catch (IOException e) {
			// A read error marks the track deleted (9), so K_TRCK_Ary.Load drops it.
			m_Deleted	= 9 ;
			e.printStackTrace();
			Log.d( "トラッキング" , "読み込みに失敗しました" );
			DBG_MsgBox.MsgBox( "K_TRCK : 読み込みに失敗しました" ) ;
		}
	}
}

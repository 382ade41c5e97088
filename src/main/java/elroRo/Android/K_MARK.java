/*
 * Represents one saved map mark as an overlay item, carrying a name, position, time stamp, depth,
 * bottom type, fish details and a symbol number. The position lives in a K_G_POINT. getPoint,
 * getTitle and getSnippet are overridden, so the overlay reads the current m_Point, m_Name and
 * m_Comment rather than the values given to the superclass constructor. One static Paint, prepared
 * by Paint_Init and recoloured by SATELLITE_Mode_Set, is used by every mark when Draw renders it
 * on a MAP_CANVS. Save and Load write and read the fields in one fixed binary order.
 */
package elroRo.Android;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//****************************************************
//
//		マーク
//
//****************************************************
public class K_MARK extends OverlayItem
{
	//****************************************************
	//		宣言
	//****************************************************
    private static int m_Col_Mrk_MP;
    /**
     * The normal-mode and satellite-mode marker colours; both are set only in Paint_Init.
     */
    private static int m_Col_Mrk_PH;
    /**
     * Null until Paint_Init runs, so Paint_Init must be called before SATELLITE_Mode_Set or Draw.
     */
    private static Paint m_PT_Marker = null;					// マーカー設定用
	private short	m_Type = 0;									// 種類
	private K_DATE_TIME m_DateTime = new K_DATE_TIME();			// 日付時間
	private String m_Name = new String();						// マーク名
	/**
	 * Starts at -1 until set; Load turns any negative stored value into 0.
	 */
	private int m_FsngAreaID = -1;								// 漁業ID
	private K_G_POINT m_Point = new K_G_POINT();				// 位置
	private float m_Depth = 0.0f;								// 水深
	private short m_BtmType = 0;								// 地質
	/**
	 * m_FishID and the m_Ktgry field below have no accessors here; they are only carried through
	 * Save and Load.
	 */
	private short m_FishID = 0;									// 魚種
	private String m_Comment = new String();					// コメント
	private short m_Ktgry = 0;									// 釣果分類
	private String m_FishName = new String();					// 魚種名
	private int m_Symbol = 0;									// シンボル番号
	
    //****************************************************
    //    コンストラクタ
    //****************************************************
    public K_MARK(GeoPoint ex_p)
    {
        // m_Point stays at its default (0,0) in this constructor, and getPoint reads m_Point, not
        // ex_p.
        super(ex_p, "", "");
        m_DateTime.Now_Init();
    }

    public K_MARK(String ex_Name, K_LOCATION ex_Location, int ex_FsngAreaID)
    {
        super(ex_Location.GeoPoint_Get(), ex_Name, "");
        m_Name = new String( ex_Name );
        m_FsngAreaID = ex_FsngAreaID;
        // Copied because K_LOCATION reuses and overwrites its point; without the copy, later
        // location updates would move this mark.
        m_Point = new K_G_POINT( ex_Location.K_G_POINT_Get() );
        m_DateTime.Now_Init();
    }

    public K_MARK(String ex_Name, K_G_POINT ex_Pnt, int ex_FsngAreaID)
    {
        super(ex_Pnt.GeoPoint_Get(), ex_Name, "");
        m_Name = new String( ex_Name );
        m_FsngAreaID = ex_FsngAreaID;
        // Copied so later changes to the caller's point do not move this mark.
        m_Point = new K_G_POINT( ex_Pnt );
        m_DateTime.Now_Init();
    }

    //****************************************************
    //    マーカーの準備
    //****************************************************
	public static void Paint_Init()
	{
		m_Col_Mrk_MP = Color.argb( 0xFF, 0x60, 0x20, 0x00 );
		m_Col_Mrk_PH = Color.argb( 0xFF, 0xFF, 0xE0, 0x80 );

		m_PT_Marker = new Paint();
		// The stroke style outlines the marker shapes with a 2-pixel anti-aliased line.
		m_PT_Marker.setStyle( Paint.Style.STROKE );
		m_PT_Marker.setColor( m_Col_Mrk_MP );
		m_PT_Marker.setAntiAlias( true );
		m_PT_Marker.setStrokeWidth( 2.0f );
	}
	
	//****************************************************
	//    衛星モードの設定
	//****************************************************
	public static void SATELLITE_Mode_Set( boolean ex_Enable )
	{
		// The paint is shared, so every mark changes colour at once.
		if( ex_Enable )
		 	m_PT_Marker.setColor( m_Col_Mrk_PH );
		else
		 	m_PT_Marker.setColor( m_Col_Mrk_MP );
	}
	
	//****************************************************
	//    マーク名前の設定
	//****************************************************
	public void Name_Set( String ex_Name )
	{
		// getTitle returns m_Name, so a rename shows as the overlay title even though the
		// superclass kept the original name.
		m_Name = ex_Name;
	}

	//****************************************************
	//    マークの種類を取ってくる
	//****************************************************
	public int PntType_Get()
	{
		return (m_Type);
	}

	//****************************************************
	//    マークの種類を設定
	//****************************************************
	public void PntType_Set( int ex_Type )
	{
		// Stored as a short, so values outside -32768..32767 wrap; for example, 40000 reads back
		// as 40000 - 65536 = -25536.
		m_Type = (short)ex_Type;
	}

	//****************************************************
	//    日付・時間を取ってくる
	//****************************************************
	public K_DATE_TIME DATE_TIME_Get()
	{
		return (m_DateTime);
	}
	
	//****************************************************
	//    漁業IDを取ってくる
	//****************************************************
	public int FSNG_AREA_ID_Get()
	{
		return (m_FsngAreaID);
	}
	
	//****************************************************
	//    漁業IDを設定
	//****************************************************
	public void FSNG_AREA_ID_Set( int ex_FsngAreaID )
	{
		m_FsngAreaID = ex_FsngAreaID;
	}

	//****************************************************
	//    水深を取ってくる
	//****************************************************
	public float Depth_Get()
	{
		return (m_Depth);
	}
	
	//****************************************************
	//    水深を設定
	//****************************************************
	public void Depth_Set( float ex_Depath )
	{
		m_Depth = ex_Depath;
	}
	
	//****************************************************
	//    水底の種類を得る
	//****************************************************
	public int BotmType_Get()
	{
		return (m_BtmType);
	}
	
	//****************************************************
	//    水底の種類を設定
	//****************************************************
	public void BotmType_Set( int ex_BtmType )
	{
		// Narrowed to a short like the mark type, with the same wrap for values outside the short
		// range.
		m_BtmType = (short)ex_BtmType;
	}

	//****************************************************
	//    シンボル設定を取ってくる
	//****************************************************
	public int Symbl_Indx_Get()
	{
		return (m_Symbol);
	}

	//****************************************************
	//    シンボル設定
	//****************************************************
	public void Symbl_Indx_Set( int ex_Symblol )
	{
		m_Symbol = ex_Symblol;
	}
	
	//****************************************************
	//    魚種名を取ってくる
	//****************************************************
	public final String FishName_Get()
	{
		return (m_FishName);
	}

	//****************************************************
	//    魚種名を設定する
	//****************************************************
	public void FishName_Set( String ex_FishName )
	{
		m_FishName = ex_FishName;
	}
	
	//****************************************************
	//    位置・ポイントを取ってくる
	//****************************************************
	public K_G_POINT K_G_POINT_Get()
	{
		return( m_Point );
	}
	
    //****************************************************
    //    ポイントを取ってくる
    //****************************************************
	public GeoPoint getPoint() 
	{
		// A new GeoPoint is built from the degree position on each call.
		return( m_Point.GeoPoint_Get() );
	}

    //****************************************************
    //    Titleを取ってくる
    //****************************************************
	public String getTitle() 
	{
		return( m_Name );
	}
	public String getSnippet() 
	{
		return( m_Comment );
	}

    //****************************************************
    //    ポイントが画面内にいるかどうか試す
    //****************************************************
	public boolean In_Projection( MAP_PROJCTION ex_MapPrjct )
	{
        // The bounds are inclusive: a point exactly on the Min or Max latitude or longitude counts
        // as inside.
        if( m_Point.Lati_Get() > ex_MapPrjct.Max_Get().Lati_Get() )		return (false);
        if( m_Point.Lati_Get() < ex_MapPrjct.Min_Get().Lati_Get() )		return (false);
        if( m_Point.Logi_Get() > ex_MapPrjct.Max_Get().Logi_Get() )		return (false);
        if( m_Point.Logi_Get() < ex_MapPrjct.Min_Get().Logi_Get() )		return (false);
        return (true);
	}
	
    //****************************************************
    //    地図へ描画
    //****************************************************
    public void Draw( MAP_CANVS ex_MapCnvs )
    {
    	// 画面内にある？
		if( !ex_MapCnvs.Is_Inside( m_Point ) )
			return;

		// A symbol other than 0, 1 or 2 draws no marker shape, but the name is still drawn below.
		switch( m_Symbol )
		{
		case 0: ex_MapCnvs.Draw_Marker_0( m_Point, 10.0f, m_PT_Marker );
			break;
		case 1: ex_MapCnvs.Draw_Marker_1( m_Point, 10.0f, m_PT_Marker );
			break;
		case 2: ex_MapCnvs.Draw_Marker_2( m_Point, 10.0f, m_PT_Marker );
			break;
		}
		
		// 地図に描画
		Point point = ex_MapCnvs.CurPoint_Get();
		// The name goes 12 pixels to the right of the point CurPoint_Get returns, at the same
		// height.
		ex_MapCnvs.Draw_Text_Edg( point.x + 12
							     ,point.y
							     ,m_Name );
    }
    
	//********************************************
	//		保管
	//********************************************
	public boolean Save( DataOutputStream ex_File )
	{
		try
		{
			// This sequence is the record format. Load reads exactly the same fields in the same
			// order, so adding, removing or moving a field needs the matching change in both.
			ex_File.writeShort( m_Type );							// マークタイプ
			ex_File.writeLong( m_DateTime.toMillis(false) );		// 日付・時間
			ex_File.writeUTF( m_Name );								// 名前
			ex_File.writeInt( m_FsngAreaID );						// 漁業エリアID
			ex_File.writeDouble( m_Point.Lati_Get() );				// 緯度
			ex_File.writeDouble( m_Point.Logi_Get() );				// 経度
			ex_File.writeFloat( m_Depth );							// 水深
			ex_File.writeShort( m_BtmType );						// 地質
			ex_File.writeShort( m_FishID );							// 魚種ID
			ex_File.writeUTF( m_Comment );							// コメント
			ex_File.writeShort( m_Ktgry );							// 釣果分類
			ex_File.writeUTF( m_FishName );						// 魚種名
			ex_File.writeInt( m_Symbol );							// シンボル
			// Four zero ints end each record; Load reads and discards four ints at the same
			// position so the next record starts in step.
			ex_File.writeInt( 0 );
			ex_File.writeInt( 0 );
			ex_File.writeInt( 0 );
			ex_File.writeInt( 0 );
		}
		catch( IOException e )
		{
			e.printStackTrace();
			DBG_MsgBox.MsgBox("K_MARK : 保管に失敗しました");
			return (false);
		}
		
		return (true);
	}
	
	//********************************************
	//		読み込み
	//********************************************
	public boolean Load( DataInputStream ex_File )
	{
		try
		{
			m_Type = ex_File.readShort();							// マークタイプ
			long ltime = ex_File.readLong();						// 日付・時間
			// The time is restored from the millisecond value written by Save.
			m_DateTime.set( ltime );
			String strName = ex_File.readUTF();						// 名前
			m_Name = null;	m_Name = new String( strName );
			m_FsngAreaID = ex_File.readInt();						// 漁業エリアID
			// Negative IDs, including the -1 default saved from a mark whose ID was never set,
			// come back as 0.
			if( m_FsngAreaID < 0 ){	m_FsngAreaID = 0; }
			
			double Lati = ex_File.readDouble();						// 緯度
			double Logi = ex_File.readDouble();						// 経度
			// Latitude is read before longitude here, the reverse of K_G_POINT.Load.
			m_Point.Set( Lati, Logi );
		
			m_Depth	= ex_File.readFloat();							// 水深
			m_BtmType = ex_File.readShort();						// 地質
			m_FishID = ex_File.readShort();							// 対象魚ID
			String strCmnt = ex_File.readUTF();						// コメント
			m_Comment = null;	m_Comment = new String( strCmnt );
			m_Ktgry = ex_File.readShort();							// 釣果分類
			m_FishName = ex_File.readUTF();						// 対象魚種名
			m_Symbol = ex_File.readInt();							// シンボル
			ex_File.readInt();
			ex_File.readInt();
			ex_File.readInt();
			ex_File.readInt();
		}
		catch( IOException e )
		{
			e.printStackTrace();
			DBG_MsgBox.MsgBox("K_MARK : 読み込みに失敗しました");
			// On failure, fields read before the error keep their new values and the rest keep
			// their old ones.
			return (false);
		}

		return( true );
	}
}

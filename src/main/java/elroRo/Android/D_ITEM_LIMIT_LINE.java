/*
 * Limit line item: a single named segment between two geographic points. Draw uses
 * Draw_Line_and_Str to draw it dashed with its name when its bounding box overlaps the canvas.
 * Load reads the colour, skips eight ints, reads the two points and a UTF name, then sets the box
 * from the two points. Paint_Init must run first, because the paint and text style are static and
 * shared by every limit line.
 */
package elroRo.Android;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;

import java.io.DataInputStream;
import java.io.IOException;


public class D_ITEM_LIMIT_LINE extends D_ITEM{
	private static K_PAINT_TXT		m_PT_LIMIT_LINE;
	private static Paint			m_Paint;
	private K_G_POINT[] m_PntGeo	= new K_G_POINT[2];
	private Point[] m_PntVew			= new Point[2];
	private  int m_Color;

	String m_Name;
	private K_G_POINT		m_Max ;
	private K_G_POINT		m_Min ;

	public static void Paint_Init(K_PAINT_TXT ex_Paint_TXT)
	{
		m_Paint = new Paint();
		m_Paint.setStyle(Paint.Style.STROKE);
		m_Paint.setAntiAlias(true);
		m_Paint.setStrokeWidth(3.0f);
		// Dash pattern: 10 drawn, 5 gap.
		float[] X = new float[2];
		X[0] = 10;
		X[1] = 5;
		m_Paint.setPathEffect(new DashPathEffect(X,0));

		m_PT_LIMIT_LINE = ex_Paint_TXT;

		return;
	}
	/**
	 * Does nothing, so limit lines keep their colour in satellite mode.
	 */
	public static void SATELLITE_Mode_Set(boolean ex_Enable)
	{
	}
	public D_ITEM_LIMIT_LINE(){
		super(D_ITEM.eITEM_ID_LIMIT_LINE);
		m_PntGeo[0] = new K_G_POINT();
		m_PntGeo[1] = new K_G_POINT();
		m_Color 		= Color.argb(255,255,128,0);
		// Placeholder name shown until Load replaces it.
		m_Name 			= new String("(名称未設定)");
		m_Max 			= new K_G_POINT();
		m_Min 			= new K_G_POINT();
	}
	/**
	 * Rejects only a box lying wholly beyond one side of the canvas; a box touching an edge counts
	 * as overlapping.
	 */
	private boolean In_Canvas(MAP_CANVS ex_MapCnvs)
	{
		if ( m_Min.Lati_Get() > ex_MapCnvs.Max_Get().Lati_Get() )
			return false;
		if ( m_Max.Lati_Get() < ex_MapCnvs.Min_Get().Lati_Get() )
			return false;
		if ( m_Min.Logi_Get() > ex_MapCnvs.Max_Get().Logi_Get() )
			return false;
		if ( m_Max.Logi_Get() < ex_MapCnvs.Min_Get().Logi_Get() )
			return false;
		return true;
	}
	public void Draw(MAP_CANVS ex_MapCnvs)
	{
		if ( In_Canvas(ex_MapCnvs) ) {
			ex_MapCnvs.K_PAINT_TXT_Set ( m_PT_LIMIT_LINE );
			// The colour is set on the shared paint for each draw, since every limit line sets its
			// own.
			m_Paint.setColor(m_Color);
			ex_MapCnvs.Draw_Line_and_Str (m_PntGeo[0],m_PntGeo[1],m_Name,m_Paint);

		}
		return;
	}
	/**
	 * Returns false after any read error, leaving the fields read so far in place.
	 */
	public boolean Load(DataInputStream ex_File)
	{
		boolean ok = true;
		try {
			m_Color 		= ex_File.readInt ();
			
			// Stored colour without alpha: make it opaque
			if ( (m_Color &(~0xffffff)) == 0 ) m_Color |= 0xff000000;
			// Eight ints with no use here are read only to reach the points.
			ex_File.readInt ();
			ex_File.readInt ();
			ex_File.readInt ();
			ex_File.readInt ();
			ex_File.readInt ();
			ex_File.readInt ();
			ex_File.readInt ();
			ex_File.readInt ();
			
			m_PntGeo[0].Load(ex_File);
			m_PntGeo[1].Load(ex_File);
			
			m_Name = ex_File.readUTF ();

			// Corners start from the first point and are widened by the second, so the box spans
			// both ends on each axis.
			m_Max.Copy_From ( m_PntGeo[0] );
			m_Min.Copy_From ( m_PntGeo[0] );
			m_Max.Copy_if_Max_From ( m_PntGeo[1] );
			m_Min.Copy_if_Min_From ( m_PntGeo[1] );

		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox("D_ITEM_LIMIT_LINE : 読み込みに失敗しました");
			ok = false;
		}
		return ok;
	}
}

/*
 * Depth contour item: Load reads colour, width, type, a depth value, a group number and a polyline
 * of geographic points, tracking their bounding box. Draw skips lines whose box misses the canvas,
 * then draws the polyline. The first line of a group that finds a visible label spot also draws
 * the depth and records its group in the static m_DepthDraw, so later lines of that group draw
 * without a label. D_ITEM_ARY.Draw clears that record before each pass. Paint_Init must run before
 * Draw or SATELLITE_Mode_Set, since both use the static paint.
 */
package elroRo.Android;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.DataInputStream;
import java.io.IOException;

public class D_ITEM_DEPTH_LINE extends D_ITEM{
	private static int				m_Color_MP;
	private static int				m_Color_PH;
	private static Paint			m_Paint;
	private static K_PAINT_TXT		m_PT_Depth;
	/**
	 * Shared by all depth lines: group numbers already labelled during the current drawing pass.
	 */
	private static INT_ARY m_DepthDraw 		= new INT_ARY();
	private K_G_POINT_Ary m_PntGeo_Ary	= new K_G_POINT_Ary();
	private int m_Color 		= Color.argb(255,176,64,0);
	int m_LineType 				= 0;
	int m_LineWidth 			= 0;
	
	double m_Depth 				= 0.0;

	/**
	 * A negative group means ungrouped: such lines are never recorded and always get a label.
	 */
	int m_GroupNo 				= -1;
	private K_G_POINT		m_Max = new K_G_POINT();
	private K_G_POINT		m_Min = new K_G_POINT();

	public D_ITEM_DEPTH_LINE()
	{
		super(D_ITEM.eITEM_ID_DEPTH_LINE);
	}
	public static void Paint_Init(K_PAINT_TXT ex_Paint_TXT)
	{
		m_Color_MP = Color.argb(0xff,0,0,0xA0);
		m_Color_PH = Color.argb(0xff,0xB0,0xB0,0xFF);
		m_Paint = new Paint();
		m_Paint.setStyle(Paint.Style.STROKE);
		m_Paint.setColor(m_Color_MP);
		m_Paint.setAntiAlias(true);
		m_Paint.setStrokeWidth(1.0f);
		
		m_PT_Depth = ex_Paint_TXT;
		
		return;
	}
	public static void DepthGroupAry_Clear()
	{
		m_DepthDraw.clear();
		
		return;
	}
	public static void SATELLITE_Mode_Set(boolean ex_Enable)
	{
		if(ex_Enable)
			m_Paint.setColor(m_Color_PH);
		else
			m_Paint.setColor(m_Color_MP);
	}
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
	/**
	 * Returns -1 when the box misses the canvas, otherwise a bit mask of box edges inside it: bit
	 * 0 min latitude, bit 1 max latitude, bit 2 min longitude, bit 3 max longitude; a box wholly
	 * inside gives 15. Draw only tests for a value of at least 0.
	 */
	private int Pos_Location_Get(MAP_CANVS ex_MapCnvs)
	{
		int Pos = 0;
		if ( ! In_Canvas(ex_MapCnvs) ) {
			Pos = -1;
		} else {
			if ( m_Min.Lati_Get() >= ex_MapCnvs.Min_Get().Lati_Get() )
				Pos |= 1;
			if ( m_Max.Lati_Get() <= ex_MapCnvs.Max_Get().Lati_Get() )
				Pos |= 1<<1;
			if ( m_Min.Logi_Get() >= ex_MapCnvs.Min_Get().Logi_Get() )
				Pos |= 1<<2;
			if ( m_Max.Logi_Get() <= ex_MapCnvs.Max_Get().Logi_Get() )
				Pos |= 1<<3;
		}
		return Pos;
	}
	public void Draw(MAP_CANVS ex_MapCnvs)
	{
		int Pos = Pos_Location_Get(ex_MapCnvs);

		if ( Pos >= 0 ) {
			m_Paint.setStrokeWidth(m_LineWidth);
			ex_MapCnvs.K_PAINT_TXT_Set(m_PT_Depth);
	
			// Depth label already drawn for this group: draw the line only
			if ( m_DepthDraw.Exist(m_GroupNo) ) {
				K_G_POINT p ; 
				p = m_PntGeo_Ary.get(0);
				ex_MapCnvs.Move_To(p);
				// Needs at least one point, since point 0 is read unconditionally; with exactly
				// one, Last is 0, the loop is skipped and the final Line_To goes back to that same
				// point.
				int Last = m_PntGeo_Ary.size()-1;
				for (int i=1 ; i<Last ; i++){
					K_G_POINT p1; 
					p1 = m_PntGeo_Ary.get(i);
					ex_MapCnvs.Line_To ( p1,m_Paint,4 );
				}
				K_G_POINT p1; 
				p1 = m_PntGeo_Ary.get(Last);
				ex_MapCnvs.Line_To ( p1,m_Paint );
			} else {
				Draw_Width_Str(ex_MapCnvs);
			}
		}
		return;
	}
	public void Draw_Width_Str(MAP_CANVS ex_MapCnvs)
	{
		// Label area is the canvas rect with 20 trimmed from the top and left edges only.
		Rect RcDepth = new Rect(ex_MapCnvs.Rect_Get());
		RcDepth.top += 20;
		RcDepth.left += 20;
		int S_indx = -1;
		// Starts at the right edge, so any point inside the label area counts as further left.
		float Min_X = ex_MapCnvs.Rect_Get().right ;
		
		K_G_POINT p;
		p = m_PntGeo_Ary.get(0);
		Point DPnt = ex_MapCnvs.Move_To(p);
		int Last = m_PntGeo_Ary.size()-1;
		if (		DPnt.y < RcDepth.bottom
				&&	DPnt.y > RcDepth.top
				&&	DPnt.x > RcDepth.left
				&&  Min_X > DPnt.x ) {
			Min_X = DPnt.x;
			S_indx =0;
		}
		// Draw the line and find the leftmost visible point for the label
		for (int i=1 ; i<Last ; i++){
			K_G_POINT p1; 
			p1 = m_PntGeo_Ary.get(i);
			ex_MapCnvs.Line_To ( p1,m_Paint,4 );
			
			// CurPoint_Get gives the screen position reached by the last Line_To, tested the same
			// way as the start point.
			DPnt = ex_MapCnvs.CurPoint_Get();
			if (		DPnt.y < RcDepth.bottom
				&&	DPnt.y > RcDepth.top
				&&	DPnt.x > RcDepth.left
				&&  Min_X > DPnt.x ) {
				Min_X = DPnt.x;
				S_indx = i;
			}
		}
		// The last point is drawn but never tested as a label spot.
		K_G_POINT p1; 
		p1 = m_PntGeo_Ary.get(Last);
		ex_MapCnvs.Line_To ( p1,m_Paint );
		
		// No point fell inside the label area: a grouped line gives up, leaving the label to
		// another line of its group, while an ungrouped one labels its first point anyway.
		if ( S_indx < 0 ){
			if ( m_GroupNo >= 0 )
				return;
			
			S_indx = 0;
		}
		K_G_POINT p2;
		p2 = m_PntGeo_Ary.get(S_indx);
		Point pDisp = ex_MapCnvs.Point_by_K_G_POINT(p2);
		// Depth is rounded to whole metres, e.g. 12.6 gives "13m".
		String str = String.format("%.0fm",m_Depth ); 
		ex_MapCnvs.Draw_Text_Edg( pDisp.x,pDisp.y , str );
			
		if ( m_GroupNo >= 0 )
			m_DepthDraw.add(m_GroupNo);
		
		return;
	}
	public boolean Load(DataInputStream ex_File)
	{
		// Cleared first so a reloaded item keeps no old points.
		m_PntGeo_Ary.clear();
		
		try {
			// The raw int is ARGB; a value whose top byte is 0, such as 0x00B04000, becomes the
			// opaque 0xFFB04000 below.
			m_Color 	= ex_File.readInt ();
			
			// Stored colour without alpha: make it opaque
			if ( (m_Color &(~0xffffff)) == 0 ) m_Color |= 0xff000000;
			
			// Ints with no use here are read only to keep the stream aligned.
			ex_File.readInt ();
			m_LineWidth 	= ex_File.readInt ();
			m_LineType 		= ex_File.readInt ();

			m_Depth 		= ex_File.readDouble ();
			
			m_GroupNo 		= ex_File.readInt ();
			
			ex_File.readInt ();

			// With zero points, m_Max and m_Min keep their previous values.
			int max 		= ex_File.readInt ();
			for(int i = 0 ; i<max ; i++){
				K_G_POINT NewPoint = new K_G_POINT(); 
				NewPoint.Load(ex_File);
				m_PntGeo_Ary.add(NewPoint);
				
				// The first point seeds both corners and later points widen them.
				if ( i == 0 ) {
					m_Max.Copy_From( NewPoint );
					m_Min.Copy_From( NewPoint );
				} else {
					m_Max.Copy_if_Max_From( NewPoint );
					m_Min.Copy_if_Min_From( NewPoint );
				}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox("D_ITEM_DEPTH_LINE : 読み込みに失敗しました");
			return false;
		}
	}
}

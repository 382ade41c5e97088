/*
 * Plain line item: one segment between two geographic points with its own colour, drawn through
 * the static paint set up by Paint_Init. Unlike the other items it has no bounding-box test and
 * draws whenever Draw is called. Load reads the colour, skips eight ints and reads both points.
 * D_ITEM_ARY.Load reads these items but does not keep them.
 */
package elroRo.Android;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.io.DataInputStream;
import java.io.IOException;


public class D_ITEM_LINE extends D_ITEM{
	private static Paint			m_Paint;
	private K_G_POINT[] m_PntGeo	= new K_G_POINT[2];
	private Point[] m_PntVew			= new Point[2];
	private  int m_Color;
	
	public static void Paint_Init()
	{
		m_Paint = new Paint();
		m_Paint.setStyle(Paint.Style.STROKE);
		m_Paint.setAntiAlias(true);
		m_Paint.setStrokeWidth(1.0f);
	}
	public D_ITEM_LINE()
	{
		super(D_ITEM.eITEM_ID_LINE);

		m_PntGeo[0] = new K_G_POINT();
		m_PntGeo[1] = new K_G_POINT();
		m_Color 		= Color.argb(255,0,64,255);
	}
	public void Draw(MAP_CANVS ex_MapCnvs)
	{
		// The colour is set for each draw because the paint is shared by all line items.
		m_Paint.setColor(m_Color);
		ex_MapCnvs.Draw_Line(m_PntGeo[0],m_PntGeo[1],m_Paint);

		
		return;
	}
	public boolean Load(DataInputStream ex_File)
	{
		boolean ok = true;
		
		try {
			m_Color 		= ex_File.readInt ();
			
			// Stored colour without alpha: make it opaque
			if ( (m_Color &(~0xffffff)) == 0 ) m_Color |= 0xff000000;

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
			
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox("D_ITEM_LINE : 読み込みに失敗しました");
			ok = false;
		}
		return ok;
	}
}

/*
 * Loads a named polygon from a binary stream and draws it as a semi-transparent filled shape, with
 * its name at the centre of the bounding box. Paint_Init must run before Draw or
 * SATELLITE_Mode_Set, because the fill Paint and the text style are static and shared by every
 * instance; switching satellite mode recolours all of them at once.
 */
package elroRo.Android;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.io.DataInputStream;
import java.io.IOException;

public class D_ITEM_PROHIBIT extends D_ITEM_REGION {

	private	static	int			m_Color_MP;
	private	static	int			m_Color_PH;

	private	static	Paint		m_Paint;
	private	static	K_PAINT_TXT	m_PT_PROHIBIT;

	private	String			    m_Name;

	D_ITEM_PROHIBIT()
	{
		super(D_ITEM.eITEM_ID_PROHIBIT);
        // Shown as the label until Load reads the stored name.
        m_Name	=	new String("(名称未設定)");
	}

	public static void Paint_Init(K_PAINT_TXT ex_Paint_TXT)
	{
		m_Color_MP	=	Color.argb(111, 255,  47,  0);
		m_Color_PH	=	Color.argb(111, 255, 64, 64);

		m_Paint			=	new Paint();
		m_Paint.setStyle(Paint.Style.FILL);
		m_Paint.setColor(m_Color_MP);

		m_Paint.setAntiAlias(true);

		m_PT_PROHIBIT	= ex_Paint_TXT;
	}

	public	static	void	SATELLITE_Mode_Set(boolean ex_Enable)
	{
		if(ex_Enable){
			m_Paint.setColor(m_Color_PH);
		} else {
			m_Paint.setColor(m_Color_MP);
		}
	}

	@Override
	public	void	Draw(MAP_CANVS ex_MapCnvs)
	{
		// Negative means the bounding box is entirely off-screen.
		int	Pos			=	Pos_Location_Get(ex_MapCnvs);

		if (Pos < 0){
			return;
		}

		ex_MapCnvs.K_PAINT_TXT_Set(m_PT_PROHIBIT);

		Path	path	=	new Path();

		K_G_POINT  p	=	m_PntGeo_Ary.get(0);
		ex_MapCnvs.Path_Move_To(path, p);
		int	Max = m_PntGeo_Ary.size();
		for(int i=1; i < Max; i++)
		{
            p = m_PntGeo_Ary.get(i);
			ex_MapCnvs.Path_Line_To(path, p, 4);
		}

		ex_MapCnvs.Path_Draw(path, m_Paint);

        ex_MapCnvs.K_PAINT_TXT_Set(m_PT_PROHIBIT);

        p = Center_MinMax_Get();
        ex_MapCnvs.Draw_Text_Edg(p, m_Name);
	}

	@Override
	public	boolean Load(DataInputStream ex_File)
	{

		m_PntGeo_Ary.clear();

		try
		{
			m_Color		=	ex_File.readInt();
			// no alpha stored: make it half transparent
			if ( (m_Color & 0xff000000) == 0){
				m_Color |= 0x7f000000;
			}
			// Unused ints are still read so the later fields stay aligned. The order is colour,
			// one skipped int, width, type, four skipped ints, point count, the points, then the
			// name.
			ex_File.readInt();
			m_LineWidth	=	ex_File.readInt();
			m_LineType	=	ex_File.readInt();
			ex_File.readInt();
			ex_File.readInt();

			ex_File.readInt();
			ex_File.readInt();

			int	max	=	ex_File.readInt();
			for ( int i=0; i<max; i++ )
			{
				K_G_POINT  NewPoint = new K_G_POINT();
				NewPoint.Load(ex_File);
				m_PntGeo_Ary.add(NewPoint);
				// The first point seeds both corners, so the box never includes the default corner
				// values.
				if ( i == 0 ) {
					m_Max.Copy_From(NewPoint);
					m_Min.Copy_From(NewPoint);
				} else {
					m_Max.Copy_if_Max_From(NewPoint);
					m_Min.Copy_if_Min_From(NewPoint);
				}
			}

			// The name follows the points, in Java's modified UTF-8 with a two-byte length prefix.
			m_Name	=	ex_File.readUTF();
		}
		catch ( IOException e1 )
		{
			e1.printStackTrace();

			DBG_MsgBox.MsgBox("根、岩場(海底アイテム) : 読み込みに失敗しました");

			return false;
		}

		return true;
	}

}

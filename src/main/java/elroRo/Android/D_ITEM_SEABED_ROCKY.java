/*
 * Loads a seabed outline from a binary stream and fills it as an unlabelled polygon. Paint_Init
 * must be called before Draw or SATELLITE_Mode_Set, since the single fill Paint is static and
 * shared by every instance; a satellite-mode switch therefore recolours all of them.
 */
package elroRo.Android;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.io.DataInputStream;
import java.io.IOException;

public class D_ITEM_SEABED_ROCKY extends D_ITEM_REGION {

	private	static	int		m_Color_MP;
	private	static	int		m_Color_PH;

	private	static	Paint	m_Paint;

	D_ITEM_SEABED_ROCKY()
	{
		super(D_ITEM.eITEM_ID_SEABED_ROCKY);
	}

	public static void Paint_Init()
	{
		m_Color_MP	=	Color.argb(111,  0, 79, 63);
		// The satellite colour is a pale cyan at alpha 31, much more transparent than the dark
		// green used in map mode.
		m_Color_PH	=	Color.argb(31, 143, 255, 255);

		m_Paint			=	new Paint();
		m_Paint.setStyle(Paint.Style.FILL);
		m_Paint.setColor(m_Color_MP);

		m_Paint.setAntiAlias(true);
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
		int	Pos			=	Pos_Location_Get(ex_MapCnvs);

		if (Pos < 0){
			return;
		}

		Path	path	=	new Path();

		// Needs at least one loaded point; Draw only checks the bounding box before this.
		K_G_POINT  p	=	m_PntGeo_Ary.get(0);

		ex_MapCnvs.Path_Move_To(path, p);
		int	Max = m_PntGeo_Ary.size();
		for(int i=1; i < Max; i++)
		{
			p	=	m_PntGeo_Ary.get(i);
			ex_MapCnvs.Path_Line_To(path, p, 4);
		}
		ex_MapCnvs.Path_Draw(path, m_Paint);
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
			ex_File.readInt();
			m_LineWidth	=	ex_File.readInt();
			m_LineType	=	ex_File.readInt();
			ex_File.readInt();
			ex_File.readInt();

			ex_File.readInt();
			ex_File.readInt();

			// Same record layout as the prohibited-area item, but with no trailing name, so the
			// record ends after the last point.
			int	max	=	ex_File.readInt();
			for ( int i=0; i<max; i++ )
			{
				K_G_POINT  NewPoint = new K_G_POINT();
				NewPoint.Load(ex_File);
				m_PntGeo_Ary.add(NewPoint);
				if ( i == 0 ) {
					m_Max.Copy_From(NewPoint);
					m_Min.Copy_From(NewPoint);
				} else {
					m_Max.Copy_if_Max_From(NewPoint);
					m_Min.Copy_if_Min_From(NewPoint);
				}
			}
		}
		catch ( IOException e1 )
		{
			// On failure the point list may be partly filled, and false is returned.
			e1.printStackTrace();

			DBG_MsgBox.MsgBox("根、岩場(海底アイテム) : 読み込みに失敗しました");

			return false;
		}

		return true;
	}

}

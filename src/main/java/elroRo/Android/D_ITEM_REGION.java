/*
 * Base for outline items: it stores geographic points, colour and line settings, and a bounding
 * box that subclass Load methods keep in m_Min and m_Max. In_Canvas and Pos_Location_Get compare
 * that box with the canvas' visible bounds.
 */
package elroRo.Android;

import android.graphics.Color;

public class D_ITEM_REGION extends D_ITEM {

	protected K_G_POINT_Ary m_PntGeo_Ary = null;

	protected	int	m_Color;
	int	m_LineType;
	int	m_LineWidth;
	protected K_G_POINT m_Max;
	protected K_G_POINT m_Min;

	private D_ITEM_REGION()
	{
		super(D_ITEM.eITEM_ID_none);

		m_PntGeo_Ary = null;

		m_Color		=	Color.argb(255, 176, 64, 0);
		m_LineType	=	0;
		m_LineWidth	=	0;

		m_Max		=	new K_G_POINT();
		m_Min		=	new K_G_POINT();
	}

	public D_ITEM_REGION(int ex_ID_Item)
	{
		super(ex_ID_Item);

		m_PntGeo_Ary = new K_G_POINT_Ary();

		m_Color		=	Color.argb(255, 176, 64, 0);
		m_LineType	=	0;
		m_LineWidth	=	0;

		m_Max		=	new K_G_POINT();
		m_Min		=	new K_G_POINT();
	}

	protected K_G_POINT Center_MinMax_Get()
	{
		// Midpoint of the bounding box, not the polygon centroid: latitudes 35.0 to 35.2 give
		// 35.1.
		K_G_POINT  Center = new K_G_POINT(
				(m_Min.Lati_Get() + m_Max.Lati_Get()) / 2.0,
				(m_Min.Logi_Get() + m_Max.Logi_Get()) / 2.0
		);

		return Center;
	}

	protected boolean In_Canvas(MAP_CANVS ex_MapCnvs)
	{
		// Rejects only when the box lies wholly beyond one side; a box that just touches an edge
		// still counts as visible.
		if( (m_Min.Lati_Get() > ex_MapCnvs.Max_Get().Lati_Get())		||
				(m_Max.Lati_Get() < ex_MapCnvs.Min_Get().Lati_Get())		||
				(m_Min.Logi_Get() > ex_MapCnvs.Max_Get().Logi_Get())		||
				(m_Max.Logi_Get() < ex_MapCnvs.Min_Get().Logi_Get())
		)
		{
			return false;
		}

		return true;
	}

	// -1 when outside the canvas, otherwise bit flags for each edge inside the canvas
	protected int Pos_Location_Get(MAP_CANVS ex_MapCnvs)
	{
		int		Pos	=	0;
		if( !In_Canvas(ex_MapCnvs)	)	{
			return (-1);
		}
		// Example: a box fully inside sets all four bits, 0x0F. A box crossing only the canvas'
		// maximum latitude loses 0x02 and gives 0x0D.
		if( m_Min.Lati_Get() >= ex_MapCnvs.Min_Get().Lati_Get()  ) Pos |= 0x01;
		if( m_Max.Lati_Get() <= ex_MapCnvs.Max_Get().Lati_Get()  ) Pos |= 0x02;
		if( m_Min.Logi_Get() >= ex_MapCnvs.Min_Get().Logi_Get()  ) Pos |= 0x04;
		if( m_Max.Logi_Get() <= ex_MapCnvs.Max_Get().Logi_Get()  ) Pos |= 0x08;


		return Pos;

	}

}

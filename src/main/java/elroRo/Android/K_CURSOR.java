/*
 * Draws the map cursor and a hexagonal finder on a MAP_CANVS. Paint_Init must run before any
 * drawing or SATELLITE_Mode_Set, because the cursor paints and the label style are static and
 * shared. Draw with a GeoPoint stores the centre in m_Target, converts it to pixels and calls the
 * pixel overload. That overload builds four triangles in reused point arrays and labels them from
 * m_Target, formatted by m_FormatID.
 */
package elroRo.Android;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;

public class K_CURSOR {

	private	static	Paint			m_PT_CurOut;
	private	static	Paint			m_PT_Cursor;
	private	static	K_PAINT_TXT		m_PT_Scale;

	private	Point		m_Cursor_P[]	=	new Point[3];
	private	Point		m_Finder_P[]	=	new Point[6];
	private	K_G_POINT	m_Target;

	private	Point	m_Pnt_Logi;
	private	Point	m_Pnt_Lati;

    /**
     * Computed once in the constructor for the hexagon vertices in Finder_Draw.
     */
    private	double      m_Sin60;
    private	double      m_Cos60;

	private	int		m_FormatID;

	public	K_CURSOR()
	{
		m_Target		=	new K_G_POINT();
		int	i;
		for(i=0; i<3; i++){
			m_Cursor_P[i]	=	new Point();
		}
		for(i=0; i<6; i++){
			m_Finder_P[i]	=	new Point();
		}

		m_Pnt_Logi		=	new Point() ;
		m_Pnt_Lati		=	new Point() ;

        m_Sin60     =   Math.sin(Math.toRadians(60));
        m_Cos60     =   Math.cos(Math.toRadians(60));

        m_FormatID		=	0;
	}

	public	static	void	Paint_Init(K_PAINT_TXT ex_Paint_TXT)
	{
		m_PT_Cursor	=	new Paint();
		m_PT_Cursor.setColor(Color.argb(176, 0, 0, 128));
		m_PT_Cursor.setAntiAlias(true);
		m_PT_Cursor.setStyle(Paint.Style.FILL);

        m_PT_Cursor.setStrokeWidth(0.0f);

		m_PT_CurOut	=	new Paint();
        m_PT_CurOut.setColor(Color.argb(255, 255, 255, 255));
        m_PT_CurOut.setAntiAlias(true);
        m_PT_CurOut.setStyle(Paint.Style.STROKE);

        m_PT_CurOut.setStrokeWidth(2.0f);

		m_PT_Scale	=	ex_Paint_TXT;
	}

	public	static	void	SATELLITE_Mode_Set(boolean ex_Enable)
	{
		// Swaps both shared paints for every cursor: a pale fill with a black outline in satellite
		// mode, and a navy fill with a white outline otherwise.
		if(ex_Enable){
			m_PT_Cursor.setColor(Color.argb(176, 240, 240, 255));
            m_PT_CurOut.setColor(Color.argb(255, 0, 0, 0));
		} else {
			m_PT_Cursor.setColor(Color.argb(176, 0, 0, 128));
            m_PT_CurOut.setColor(Color.argb(255, 255, 255, 255));
		}
	}

	public	void	FormatID_Set(int ex_FormatID)
	{
		m_FormatID	=	ex_FormatID;
	}

	public	K_G_POINT	TargetPoint_Get()
	{
		return	m_Target;
	}

	public synchronized void Draw(MAP_CANVS ex_MapCnvs, GeoPoint ex_PntCenter)
    {
        // The pixel overload later reads m_Target for its text, so it must be updated here.
        m_Target.Copy_From(ex_PntCenter);
        Point	pc	= ex_MapCnvs.Point_by_K_G_POINT(m_Target);
        Draw(ex_MapCnvs, pc.x, pc.y, m_PT_Cursor, m_PT_CurOut);
    }

	// four triangles pointing at (ex_X, ex_Y), with latitude/longitude labels
	public void Draw(MAP_CANVS ex_MapCnvs, int ex_X, int ex_Y, Paint ex_Paint, Paint ex_PtOut)
	{
		// l is the distance from the centre to each apex, ll moves the apex to the opposite side,
		// and d sets the half-width and depth of each triangle.
		final int l	=	32;
		final int ll=	64;
		final int d	=	16;

		// Right triangle: apex at (X+32, Y), with its base corners at (X+48, Y-16) and (X+48,
		// Y+16).
		m_Cursor_P[0].set( ex_X, ex_Y );
		m_Cursor_P[0].offset( l, 0 );
		m_Cursor_P[1].set( m_Cursor_P[0].x, m_Cursor_P[0].y );
		m_Cursor_P[2].set( m_Cursor_P[0].x, m_Cursor_P[0].y );
		m_Cursor_P[1].offset( d, -d );
		m_Cursor_P[2].offset( d, d );

		// The latitude label sits beside the lower base corner, at (X+52, Y+8).
		m_Pnt_Lati.x	=	m_Cursor_P[2].x + 4; 
		m_Pnt_Lati.y	=	m_Cursor_P[2].y - 8; 

		Path Cursor_Path	=	new Path();
		Cursor_Path.moveTo( m_Cursor_P[0].x, m_Cursor_P[0].y );
		Cursor_Path.lineTo( m_Cursor_P[1].x, m_Cursor_P[1].y );
		Cursor_Path.lineTo( m_Cursor_P[2].x, m_Cursor_P[2].y );
		Cursor_Path.lineTo( m_Cursor_P[0].x, m_Cursor_P[0].y );

		// Shifting 64 to the left gives the mirrored left triangle, with its apex at (X-32, Y).
		m_Cursor_P[0].offset( -ll, 0 );
		m_Cursor_P[1].set( m_Cursor_P[0].x, m_Cursor_P[0].y );
		m_Cursor_P[2].set( m_Cursor_P[0].x, m_Cursor_P[0].y );
		m_Cursor_P[1].offset( -d, -d );
		m_Cursor_P[2].offset( -d, d );

		Cursor_Path.moveTo( m_Cursor_P[0].x, m_Cursor_P[0].y );
		Cursor_Path.lineTo( m_Cursor_P[1].x, m_Cursor_P[1].y );
		Cursor_Path.lineTo( m_Cursor_P[2].x, m_Cursor_P[2].y );
		Cursor_Path.lineTo( m_Cursor_P[0].x, m_Cursor_P[0].y );

		// From (X-32, Y), moving +32,+32 reaches the bottom apex (X, Y+32), with the base below
		// it.
		m_Cursor_P[0].offset( l, l );
		m_Cursor_P[1].set( m_Cursor_P[0].x, m_Cursor_P[0].y );
		m_Cursor_P[2].set( m_Cursor_P[0].x, m_Cursor_P[0].y );
		m_Cursor_P[1].offset( d, d );
		m_Cursor_P[2].offset( -d, d );

		Cursor_Path.moveTo( m_Cursor_P[0].x, m_Cursor_P[0].y );
		Cursor_Path.lineTo( m_Cursor_P[1].x, m_Cursor_P[1].y );
		Cursor_Path.lineTo( m_Cursor_P[2].x, m_Cursor_P[2].y );
		Cursor_Path.lineTo( m_Cursor_P[0].x, m_Cursor_P[0].y );

		// Then 64 up to the top apex (X, Y-32); its P1 ends at (X-16, Y-48).
		m_Cursor_P[0].offset( 0, -ll );
		m_Cursor_P[1].set( m_Cursor_P[0].x, m_Cursor_P[0].y );
		m_Cursor_P[2].set( m_Cursor_P[0].x, m_Cursor_P[0].y );
		m_Cursor_P[1].offset( -d, -d );
		m_Cursor_P[2].offset( d, -d );

		Cursor_Path.moveTo( m_Cursor_P[0].x, m_Cursor_P[0].y );
		Cursor_Path.lineTo( m_Cursor_P[1].x, m_Cursor_P[1].y );
		Cursor_Path.lineTo( m_Cursor_P[2].x, m_Cursor_P[2].y );
		Cursor_Path.lineTo( m_Cursor_P[0].x, m_Cursor_P[0].y );
		Cursor_Path.close();

		// The outline is stroked first and the fill drawn over it, so the fill hides the stroke's
		// inner half and only a thin rim shows.
		ex_MapCnvs.Canvas_Get().drawPath(Cursor_Path, ex_PtOut);
		ex_MapCnvs.Canvas_Get().drawPath(Cursor_Path, ex_Paint);


		// The longitude label goes 4 px above the top triangle's left corner, at (X-16, Y-52).
		m_Pnt_Logi.x	=	m_Cursor_P[1].x; 
		m_Pnt_Logi.y	=	m_Cursor_P[1].y - 4; 

		// The text comes from m_Target, not from ex_X and ex_Y, so a direct call labels the last
		// stored target.
		LogiLati	Cnv	=	new LogiLati(m_Target, m_FormatID);

		ex_MapCnvs.K_PAINT_TXT_Set(m_PT_Scale);
		ex_MapCnvs.Draw_Text_Edg(m_Pnt_Lati.x, m_Pnt_Lati.y, Cnv.Str_Lati_Get());
		ex_MapCnvs.Draw_Text_Edg(m_Pnt_Logi.x, m_Pnt_Logi.y, Cnv.Str_Logi_Get());
	}

	// hexagon centred on (ex_X, ex_Y)
     public void Finder_Draw(MAP_CANVS ex_MapCnvs, int ex_X, int ex_Y, Paint ex_Paint)
	{
		// Vertices lie at radius 60: (±60, 0) and (±30, ±52). cos60·60 is 30, and sin60·60 ≈ 51.96
		// rounds to 52 with the +0.5.
		final int armlen    =   60;

        m_Finder_P[0].set( 0, 0 );
        m_Finder_P[1].x =   (int)(m_Cos60 * armlen + 0.5);
        m_Finder_P[1].y =   (int)(m_Sin60 * armlen + 0.5);

        m_Finder_P[2].set( -m_Finder_P[1].x, m_Finder_P[1].y );
        m_Finder_P[4].set( -m_Finder_P[1].x, -m_Finder_P[1].y );
        m_Finder_P[5].set( m_Finder_P[1].x, -m_Finder_P[1].y );

        m_Finder_P[0].set( armlen, 0 );
        m_Finder_P[3].set( -armlen, 0 );

        int i;
        for( i=0; i<6; i++ ){
            // The vertices are built around the origin and only then moved to the centre.
            m_Finder_P[i].offset( ex_X, ex_Y );
        }
        Path Path_Finder    =  new Path();
        Path_Finder.moveTo( m_Finder_P[0].x, m_Finder_P[0].y );

        for( i=1; i<6; i++ ){
            Path_Finder.lineTo( m_Finder_P[i].x, m_Finder_P[i].y );
        }

        Path_Finder.lineTo( m_Finder_P[0].x, m_Finder_P[0].y );

        Path_Finder.close();

        ex_MapCnvs.Canvas_Get().drawPath(Path_Finder, ex_Paint);

	}

}

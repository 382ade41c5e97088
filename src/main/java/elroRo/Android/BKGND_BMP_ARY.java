/*
 * Holds a grid of background tiles that together cover one mosaic image, and draws them as a set.
 * The constructor fixes the mosaic's pixel size and corner coordinates. Load_From_File derives
 * degrees per pixel from these and creates each tile with its own corners. Draw computes one
 * shared scale matrix per frame and passes it to every tile, and each tile rebuilds its cached
 * bitmap only when that scale changed.
 */
package elroRo.Android;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;

public class BKGND_BMP_ARY extends ArrayList<BKGND_BMP>
{
	private PNT_REF 	m_Pnt0;
	private PNT_REF 	m_Pnt1;
	private Matrix		m_Mtx;
	private Paint		m_Paint;
	private int			m_Num_X;
	private int			m_Num_Y;
	
	private float		m_ScaleX;
	private float		m_ScaleY;
	

	private static final long serialVersionUID = 1L;

	BKGND_BMP_ARY()
	{
		m_Pnt0 = new PNT_REF();
		m_Pnt1 = new PNT_REF();
		m_Mtx = new Matrix();
		m_Paint = new Paint();
		
		m_Num_X = 10;
		m_Num_Y = 1;
		
		m_ScaleX = 1; m_ScaleY = 1;
		
		K_GEO_STR_CNV Cnv = new K_GEO_STR_CNV();
		
		double LogiX, LatiY;
		
		String Str = new String("139:46.715"); 		
		LogiX = Cnv.Double_by_GeoStr( Str );
		
		String Str1 = new String("35:00.06");
		LatiY = Cnv.Double_by_GeoStr( Str1 );
		
		m_Pnt0.Set(0, 0, LogiX, LatiY );
		
		
		String Str2 = new String("139:49.875"); 
		LogiX = Cnv.Double_by_GeoStr( Str2 );
		
		String Str3 = new String("34:58.215");
		LatiY = Cnv.Double_by_GeoStr( Str3 );
		
		// The mosaic width is ten 500-pixel tiles plus 411: 500 * 10 + 411 = 5411 pixels.
		m_Pnt1.Set(500 * m_Num_X + 411, 3858, LogiX, LatiY );
		
		// Alpha 0xB0 is 176 of 255, so tiles are drawn partly transparent over the map.
		m_Paint.setAlpha(0xB0);

	}
	
	boolean Enable_All_Get()
	{
		// Returns true only if every tile's file existed when its name was set; an empty list
		// gives true.
		for(int i = 0; i < this.size(); i++)
		{
			if( ! this.get(i).Enable_Get() ) return false;
		}
		
		return true;
	}
	
	public boolean Load_From_File(APP_DATA_FILE ex_DataFile )
	{
		double Deg_per_PixY, Deg_per_PixX;
		double LatiY0, LatiY1, LogiX0, LogiX1;
		
		Deg_per_PixX = m_Pnt1.K_G_POINT_Get().Logi_Get() - m_Pnt0.K_G_POINT_Get().Logi_Get();
		Deg_per_PixX /= m_Pnt1.Point_Get().x - m_Pnt0.Point_Get().x;
		
		Deg_per_PixY = m_Pnt1.K_G_POINT_Get().Lati_Get() - m_Pnt0.K_G_POINT_Get().Lati_Get();
		Deg_per_PixY /= m_Pnt1.Point_Get().y - m_Pnt0.Point_Get().y;
		
		for(int iy = 0; iy < 8; iy++)
		{
			LatiY0 = 35.001 + iy * Deg_per_PixY * 500;
			LatiY1 = 35.001 + (iy + 1) * Deg_per_PixY * 500;
			
			int ix;
			
			for(ix = 0; ix < m_Num_X; ix++)
			{
				// Row and then column, each as one hex digit: iy 2 and ix 10 give
				// "Area1003/2a.png".
				String Fname = String.format("Area1003/%1x%1x.png", iy, ix);
				
				BKGND_BMP	Bmp00 = new BKGND_BMP();
				
				String FullPath = ex_DataFile.FullPath_Get(Fname);
				Bmp00.FileName_Set(FullPath);
				
				LogiX0 = 139.7786 + ix * Deg_per_PixX * 500;
				LogiX1 = 139.7786 + (ix + 1) * Deg_per_PixX * 500;
				Bmp00.REF_Point_Set(LogiX0, LatiY0, LogiX1, LatiY1, 500, 500);

		        this.add( Bmp00 );
			}
			
			// 右端の幅410の画像
			String Fname = String.format("Area1003/%1x%1x.png", iy, ix);
			// Each of the 8 rows ends with this narrower tile, giving 8 * (10 + 1) = 88 tiles in
			// all.
			BKGND_BMP	Bmp00 = new BKGND_BMP();
			
			String FullPath = ex_DataFile.FullPath_Get(Fname);
			Bmp00.FileName_Set(FullPath);
			
			LogiX0 = 139.7786 + ix * 500 * Deg_per_PixX;
			LogiX1 = LogiX0 + 410 * Deg_per_PixX;
			Bmp00.REF_Point_Set(LogiX0, LatiY0, 139.83125, LatiY1, 410, 500);

	        this.add( Bmp00 );
				
		}

		return false;
	}
	
	public void Draw(MAP_CANVS ex_MapCnvs )
	{
		// Below zoom 15 no tile is drawn and the scale is not recalculated.
		if( ex_MapCnvs.ZoomLevel_Get() < 15 ) return;
		
		boolean ScaleChanged = Scale_Calc(ex_MapCnvs);
		
		for(int i = 0; i < this.size(); i++)
		{
			this.get(i).Load_and_Draw(ex_MapCnvs, m_Mtx, m_Paint, ScaleChanged );
			
		}
	}
	
	private boolean Scale_Calc( MAP_CANVS ex_MapCnvs)
	{
		K_G_POINT GeoPnt0 = m_Pnt0.K_G_POINT_Get();
		K_G_POINT GeoPnt1 = m_Pnt1.K_G_POINT_Get();

		Point DspPnt0, DspPnt1;
		
		DspPnt0 = ex_MapCnvs.Point_by_K_G_POINT( GeoPnt0 );
		DspPnt1 = ex_MapCnvs.Point_by_K_G_POINT( GeoPnt1 );

		int	DspWidth  = DspPnt1.x - DspPnt0.x;
		if( DspWidth < 0 ) DspWidth = -DspWidth;

		int OrgWidth  = m_Pnt1.Point_Get().x - m_Pnt0.Point_Get().x;
		float ScaleX_New = (float)DspWidth / OrgWidth;
		
		boolean ScaleChaned = false;
		// An exact float comparison on the X scale alone decides whether tiles rebuild; a change
		// in Y only updates the matrix. For example, reference points 10822 px apart on screen
		// give 10822 / 5411 = 2.0.
		if(m_ScaleX != ScaleX_New)
		{
			m_ScaleX = ScaleX_New;
			ScaleChaned = true;
		}
		
		int	DspHeight  = DspPnt1.y - DspPnt0.y;
		if( DspHeight < 0 ) DspHeight = -DspHeight;
		
		int OrgHeight  = m_Pnt1.Point_Get().y - m_Pnt0.Point_Get().y;
		m_ScaleY = (float)DspHeight / OrgHeight;
		
		m_Mtx.setScale( m_ScaleX, m_ScaleY );

		return ScaleChaned;
		
	}
	

}

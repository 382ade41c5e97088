/*
 * Draws one map background tile from an image file, anchored to the map by two reference points
 * that pair the image's pixel corners with geographic coordinates. FileName_Set decides once
 * whether the file exists, and REF_Point_Set fixes the corners. Load_and_Draw runs for each frame:
 * it skips tiles that do not overlap the canvas, decodes and scales the image only when no bitmap
 * is cached or the scale changed, and draws it at the screen position of the top-left corner.
 */
package elroRo.Android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import java.io.File;

public class BKGND_BMP
{
	/**
	 * Pairs pixel (0,0) of the image with its geographic point; m_Pnt1 pairs pixel (width,height)
	 * with the opposite corner.
	 */
	private PNT_REF 	m_Pnt0;
	private PNT_REF 	m_Pnt1;
	private Matrix		m_Mtx;
	private Bitmap		m_BmpDsp;
	private String		m_FileName;
	private boolean		m_Enable;
	
	public BKGND_BMP()
	{
		m_Pnt0 = new PNT_REF();
		m_Pnt1 = new PNT_REF();
		m_Mtx = new Matrix();
		m_Enable = false;
	}
	
	boolean Enable_Get()
	{
		return m_Enable;
	}
	
	public void REF_Point_Set(double ex_LogiX0, double ex_LatiY0, double ex_LogiX1, double ex_LatiY1, int ex_Width, int ex_Height )
	{
		m_Pnt0.Set( 0, 0, ex_LogiX0, ex_LatiY0 );
		m_Pnt1.Set( ex_Width, ex_Height, ex_LogiX1, ex_LatiY1 );
	}
	
	public void REF_Point_Set( String ex_Str_0LogiX, String ex_Str_0LatiY, String ex_Str_1LogiX, String ex_Str_1LatiY, int ex_Width, int ex_Height )
	{
		K_GEO_STR_CNV Cnv = new K_GEO_STR_CNV();
		
		double LogiX, LatiY;
		
		LogiX = Cnv.Double_by_GeoStr( ex_Str_0LogiX );
		LatiY = Cnv.Double_by_GeoStr( ex_Str_0LatiY );
		
		m_Pnt0.Set(0, 0, LogiX, LatiY );
		
		LogiX = Cnv.Double_by_GeoStr( ex_Str_1LogiX );
		LatiY = Cnv.Double_by_GeoStr( ex_Str_1LatiY );
		
		m_Pnt1.Set(ex_Width, ex_Height, LogiX, LatiY );
	}
	
	public void FileName_Set(String ex_FilePath)
	{
		m_FileName = ex_FilePath;
		
		File file = new File(m_FileName);
		// Existence is checked only here, so a file created or removed later does not change
		// m_Enable.
		m_Enable = file.exists();
	}
	
	public void Load_and_Draw(MAP_CANVS ex_MapCnvs, Matrix ex_Matrix, Paint ex_Paint, boolean ex_SclChanged )
	{
		if(m_Enable)
		{	
			//Canvasからハミ出る場合はNG
			if( ! In_Canvas( ex_MapCnvs ) )
			{
				// Dropping the cached bitmap releases it while the tile is off screen; the next
				// visible frame decodes it again.
				m_BmpDsp = null;
			}
			else
			{
				int zoom = ex_MapCnvs.ZoomLevel_Get();
				
				if(m_BmpDsp == null)	// Bitmap初期化
				{
					Bitmap BmpOrg = BitmapFactory.decodeFile(m_FileName);
					// A file that does not decode leaves the tile undrawn.
					if(BmpOrg == null) return;
					// The caller's matrix scales the decoded image, and with filter set to true
					// the scaled bitmap is smoothed.
					m_BmpDsp = Bitmap.createBitmap(BmpOrg, 0, 0, BmpOrg.getWidth(), BmpOrg.getHeight(), ex_Matrix, true );
				}
				else if(ex_SclChanged)	// 縮尺が変化しているときのみ作り直す
				{
					Bitmap BmpOrg = BitmapFactory.decodeFile(m_FileName);
					// A file that does not decode leaves the tile undrawn.
					if(BmpOrg == null) { m_BmpDsp = null; return; }
					m_BmpDsp = Bitmap.createBitmap(BmpOrg, 0, 0, BmpOrg.getWidth(), BmpOrg.getHeight(), ex_Matrix, true );
				}

				K_G_POINT GeoPnt = m_Pnt0.K_G_POINT_Get(); 	
				Point DspPnt = ex_MapCnvs.Point_by_K_G_POINT( GeoPnt );

				// Only the top-left corner is projected; the scaled bitmap's own size decides
				// where the bottom-right edge lands.
				ex_MapCnvs.Canvas_Get().drawBitmap(m_BmpDsp, DspPnt.x, DspPnt.y, ex_Paint );

			}
		}
	}
	
	private boolean In_Canvas(MAP_CANVS ex_MapCnvs)
	{
		K_G_POINT GeoPnt0 = m_Pnt0.K_G_POINT_Get();
		K_G_POINT GeoPnt1 = m_Pnt1.K_G_POINT_Get();
		
		// Assumes m_Pnt0 is north-west of m_Pnt1. The tile is rejected only when it lies wholly
		// north, south, east or west of the canvas bounds, so a tile that is partly on screen is
		// still drawn.
		if( (GeoPnt1.Lati_Get() > ex_MapCnvs.Max_Get().Lati_Get() )
				|| (GeoPnt0.Lati_Get() < ex_MapCnvs.Min_Get().Lati_Get() )
				|| (GeoPnt0.Logi_Get() > ex_MapCnvs.Max_Get().Logi_Get() )
				|| (GeoPnt1.Logi_Get() < ex_MapCnvs.Min_Get().Logi_Get() ) )
		{
			return false;
		}
		else
		{
			return true;
		}
		
	}
	
	private Point Scale_Calc( MAP_CANVS ex_MapCnvs)
	{
		K_G_POINT GeoPnt0 = m_Pnt0.K_G_POINT_Get();
		K_G_POINT GeoPnt1 = m_Pnt1.K_G_POINT_Get();

		Point DspPnt0, DspPnt1;
		
		DspPnt0 = ex_MapCnvs.Point_by_K_G_POINT( GeoPnt0 );
		DspPnt1 = ex_MapCnvs.Point_by_K_G_POINT( GeoPnt1 );


		int	DspWidth  = DspPnt1.x - DspPnt0.x;
		if( DspWidth < 0 ) DspWidth = -DspWidth;
		
		int OrgWidth  = m_Pnt1.Point_Get().x - m_Pnt0.Point_Get().x;
		float ScaleX = (float)DspWidth / OrgWidth;
		
		int	DspHeight  = DspPnt1.y - DspPnt0.y;
		if( DspHeight < 0 ) DspHeight = -DspHeight;
		
		int OrgHeight  = m_Pnt1.Point_Get().y - m_Pnt0.Point_Get().y;
		float ScaleY = (float)DspHeight / OrgHeight;
		
		m_Mtx.setScale( ScaleX, ScaleY );

		return DspPnt0;
	}
}

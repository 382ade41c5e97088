/*
 * Stores a map projection together with a latitude/longitude bounding box built around a centre
 * point, and projects K_G_POINT values to screen pixels. SetUp must run before Point_by_K_G_POINT,
 * Max_Get or Min_Get return anything usable.
 */
package elroRo.Android;

import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.Projection;

public class MAP_PROJCTION {

	private Projection m_Projction;

	private K_G_POINT m_Center=new K_G_POINT();

	private K_G_POINT m_Max;
	private K_G_POINT m_Min;

	
	public MAP_PROJCTION(){
		m_Projction=null;
		 
		 
		m_Max=null;
		m_Min=null;
		 
	}

	public void SetUp(Projection ex_Projction,GeoPoint ex_Center, int ex_LongSpan, int ex_LatiSpan){
		m_Projction=ex_Projction;
		m_Center.Copy_From(ex_Center);

		m_Max=new K_G_POINT();
		m_Min=new K_G_POINT();

		// Spans are in microdegrees, and half of each span is taken on each side. A span of
		// 2,000,000 gives ±1 degree, so the box matches the span exactly.
		double LogHalf=((double)ex_LongSpan)/2.0/1000000.0;
		double LatHalf=((double)ex_LatiSpan)/2.0/1000000.0;

		m_Max.Set(
				this.m_Center.Lati_Get()+LatHalf,
				this.m_Center.Logi_Get()+LogHalf
				);
		m_Min.Set(
				this.m_Center.Lati_Get()-LatHalf,
				this.m_Center.Logi_Get()-LogHalf
				);


	}
	
	public K_G_POINT Max_Get(){
		return m_Max;
	}
	
	public K_G_POINT Min_Get(){
		return m_Min;
	}


	public Point Point_by_K_G_POINT(K_G_POINT ex_SrcPnt){
		return m_Projction.toPixels(ex_SrcPnt.GeoPoint_Get(), null);    
	}

}

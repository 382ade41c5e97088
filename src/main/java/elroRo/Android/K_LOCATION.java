/*
 * Pairs a position with the accuracy and bearing of the Location it came from. GeoPoint_Set fills
 * every field at once. Until it runs, m_Point stays null, which Enable_Get reports as invalid and
 * which Equals cannot dereference.
 */
package elroRo.Android;

import android.location.Location;

import com.google.android.maps.GeoPoint;

//************************************************
//
//		位置ポイントと正確さを一つのオブジェクトに
//
//************************************************
public class K_LOCATION
{
	protected GeoPoint	m_Point = null;
	/**
	 * This one object is overwritten by each GeoPoint_Set, and K_G_POINT_Get returns the object
	 * itself. A caller that keeps it sees later updates unless it copies it, as K_MARK's
	 * constructor does.
	 */
	K_G_POINT			m_GPoint = new K_G_POINT();
	float				m_Accuracy = 0.0f;
	float				m_Bearing = 0.0f;
	
	//************************************************
	//		位置確認
	//************************************************
	public boolean Equals( GeoPoint ex_GPoint )
	{
		return( m_Point.equals( ex_GPoint ) );
	}
	
	//************************************************
	//		この位置情報が有効かどうか調べる
	//************************************************
	boolean Enable_Get()
	{
		if( m_Point != null )	return (true);
		return( false );
	}
	
	//************************************************
	//		地理ポイントを取ってくる
	//************************************************
	public GeoPoint GeoPoint_Get()
	{
		return( m_Point );
	}
	
	//************************************************
	//		設定する
	//************************************************
	public void GeoPoint_Set( Location ex_Location )
	{
		m_GPoint.Copy_From( ex_Location );
		m_Accuracy = ex_Location.getAccuracy();
		// Built after Copy_From so the microdegree point is derived from the degrees just stored.
		m_Point = m_GPoint.GeoPoint_Get();
		m_Bearing = ex_Location.getBearing();
	}
	
	//************************************************
	//		K_G_POINTを取ってくる
	//************************************************
	K_G_POINT K_G_POINT_Get()
	{
		return (m_GPoint);
	}

	//************************************************
	//		有効誤差を取ってくる
	//************************************************
	float Accuracy_Get()
	{
		return (m_Accuracy);
	}
}

/*
 * Stores one geographic position as latitude and longitude in decimal degrees. It converts to and
 * from Location and the maps GeoPoint, which holds integer microdegrees. Copy_From fills it from
 * another point, a Location or a GeoPoint. GeoPoint_Get and Move_Get work in the microdegree form.
 * Copy_if_Min_From and Copy_if_Max_From widen a bounding-box corner one point at a time. Load
 * reads a longitude-then-latitude pair from a data stream.
 */
package elroRo.Android;

import android.location.Location;

import com.google.android.maps.GeoPoint;

import java.io.DataInputStream;
import java.io.IOException;

public class K_G_POINT
{
	private double m_LatiY;	// 緯度
	private double m_LogiX;	// 経度

	
	public K_G_POINT()
	{
		m_LatiY = 0.0;
		m_LogiX = 0.0;
	}
	
	public K_G_POINT( K_G_POINT ex )
	{
		m_LatiY = ex.m_LatiY;
		m_LogiX = ex.m_LogiX;
	}
	
	public K_G_POINT( double ex_LatiY, double ex_LogiX )
	{
		m_LatiY	= ex_LatiY;
		m_LogiX	= ex_LogiX;
	}
	
	//********************************************
	//		有効かどうか調べる
	//********************************************
	public boolean Enable()
	{
		// (0,0) is the value the default constructor leaves and counts as unset, so a point lying
		// exactly at that coordinate also reports false.
		if( 0.0 == m_LatiY && 0.0 == m_LogiX )	return (false);
		
		return (true);
	}

	//********************************************
	//		二点の距離を求める
	//********************************************
	public float Distance_Get( K_G_POINT ex_Pnt )
	{
		float[] Dist = new float[]{ 0.0f };
		// distanceBetween writes the distance in metres into element 0 of the array it is given.
		Location.distanceBetween( m_LatiY, m_LogiX, ex_Pnt.Lati_Get(), ex_Pnt.Logi_Get(), Dist );
		return( Dist[0] );
	}

	//********************************************
	//		経度を調整する
	//********************************************
	public void Offset_Log( double ex_Value )
	{
		m_LogiX += ex_Value;
	}

	//********************************************
	//		K_G_POINTから持ってくる
	//********************************************
	public void Copy_From( K_G_POINT ex )
	{
		m_LatiY = ex.m_LatiY;
		m_LogiX = ex.m_LogiX;
	}

	//********************************************
	//		Locationから持ってくる
	//********************************************
	public void Copy_From( Location ex_Location )
	{
		m_LatiY = ex_Location.getLatitude();
		m_LogiX = ex_Location.getLongitude();
	}
	
	//********************************************
	//		GeoPointから持ってくる
	//********************************************
	public void Copy_From( GeoPoint ex_GeoPoint )
	{
		m_LatiY = ex_GeoPoint.getLatitudeE6();
		m_LogiX = ex_GeoPoint.getLongitudeE6();
		// GeoPoint holds degrees times one million, so 35123456 becomes 35.123456.
		m_LatiY /= 1000000.0;
		m_LogiX /= 1000000.0;
	}
	
	//********************************************
	//		GeoPointを持ってくる [ 専用 ]
	//********************************************
	GeoPoint GeoPoint_Get()
	{
		// The int cast truncates toward zero: 35.1234567 becomes 35123456, and -0.0000009 becomes
		// 0.
		return ( new GeoPoint( (int)(m_LatiY * 1000000.0), (int)(m_LogiX * 1000000.0) ) );
	}

	//********************************************
	//		経度を取ってくる
	//********************************************
	public double Logi_Get()
	{
		return (m_LogiX);
	}

	//********************************************
	//		緯度を取ってくる
	//********************************************
	public double Lati_Get()
	{
		return (m_LatiY);
	}
	
	//********************************************
	//		設定
	//********************************************
	public void Set( double ex_LatiY, double ex_LogiX )
	{
		m_LatiY = ex_LatiY;
		m_LogiX = ex_LogiX;
	}

	//********************************************
	//		動いたかどうか [ 専用 ]
	//********************************************
	boolean Move_Get( GeoPoint ex_Point )
	{
		// Compared in microdegrees. Movement counts only when an axis differs by more than 10, so
		// a difference of exactly 10 returns false.
		int diff_Lati = ex_Point.getLatitudeE6() - (int)(m_LatiY * 1000000.0);
		int diff_Long = ex_Point.getLongitudeE6() - (int)(m_LogiX * 1000000.0);
		
		if( diff_Lati  > 10 || diff_Lati  < -10 )	return (true);
		if( diff_Long > 10 || diff_Long < -10 )		return (true);
		
		return (false);
	}

	//********************************************
	//		最小値をとる
	//********************************************
	public void Copy_if_Min_From( K_G_POINT ex )
	{
		// Called on a seed point with every point of a set, this leaves the lowest latitude and
		// longitude; Copy_if_Max_From gives the highest.
		if( m_LatiY > ex.m_LatiY )	m_LatiY = ex.m_LatiY;
		if( m_LogiX > ex.m_LogiX )	m_LogiX = ex.m_LogiX;
	}

	//********************************************
	//		最大値をとる
	//********************************************
	public void Copy_if_Max_From( K_G_POINT ex )
	{
		if( m_LatiY < ex.m_LatiY )	m_LatiY = ex.m_LatiY;
		if( m_LogiX < ex.m_LogiX )	m_LogiX = ex.m_LogiX;
	}

	//******************************************************
	//
	//		読み込み
	//
	//******************************************************
	public boolean Load( DataInputStream ex_File )
	{
		try
		{			
			// Longitude comes first in the stream, and this order must match the writer. If the
			// second read fails, the point keeps the new longitude together with the old latitude.
			m_LogiX = ex_File.readDouble();
			m_LatiY = ex_File.readDouble();
		}
		catch( IOException e )
		{
			e.printStackTrace();
			DBG_MsgBox.MsgBox("K_G_POINT : 読み込みに失敗しました");
			return (false);
		}
		
		return (true);
	}
}

// Stand-in for the Google Maps add-on for Android (no registry serves it): a point on the map in
// microdegrees of latitude and longitude.
package com.google.android.maps;

public class GeoPoint {
	private final int m_LatitudeE6;
	private final int m_LongitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		m_LatitudeE6 = latitudeE6;
		m_LongitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return m_LatitudeE6;
	}

	public int getLongitudeE6() {
		return m_LongitudeE6;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GeoPoint)) return false;
		GeoPoint point = (GeoPoint) other;
		return point.m_LatitudeE6 == m_LatitudeE6 && point.m_LongitudeE6 == m_LongitudeE6;
	}

	@Override
	public int hashCode() {
		return m_LatitudeE6 * 31 + m_LongitudeE6;
	}
}

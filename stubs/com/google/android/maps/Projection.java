// Stand-in for the Google Maps add-on for Android (no registry serves it): turns points into
// screen pixels and back with the Mercator projection, for the map's centre, zoom and size at the
// time it was taken. At zoom level 1 the whole world is 256 pixels wide; each level doubles it.
package com.google.android.maps;

import android.graphics.Point;

public class Projection {
	private final double m_WorldSize;
	private final double m_CenterX;
	private final double m_CenterY;
	private final int m_Width;
	private final int m_Height;

	Projection(GeoPoint center, int zoomLevel, int width, int height) {
		m_WorldSize = World_Size(zoomLevel);
		m_CenterX = World_X(center.getLongitudeE6() / 1E6);
		m_CenterY = World_Y(center.getLatitudeE6() / 1E6);
		m_Width = width;
		m_Height = height;
	}

	/** Pixels across the whole world at a zoom level. */
	static double World_Size(int zoomLevel) {
		return 256.0 * Math.pow(2, zoomLevel - 1);
	}

	private double World_X(double longitude) {
		return (longitude + 180.0) / 360.0 * m_WorldSize;
	}

	private double World_Y(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * m_WorldSize;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) out = new Point();
		out.x = (int) Math.round(World_X(in.getLongitudeE6() / 1E6) - m_CenterX + m_Width / 2.0);
		out.y = (int) Math.round(World_Y(in.getLatitudeE6() / 1E6) - m_CenterY + m_Height / 2.0);
		return out;
	}

	GeoPoint fromPixels(double x, double y) {
		double worldX = m_CenterX + x - m_Width / 2.0;
		double worldY = m_CenterY + y - m_Height / 2.0;
		double longitude = worldX / m_WorldSize * 360.0 - 180.0;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / m_WorldSize))));
		latitude = Math.max(-85.0, Math.min(85.0, latitude));
		longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
		return new GeoPoint((int) Math.round(latitude * 1E6), (int) Math.round(longitude * 1E6));
	}
}

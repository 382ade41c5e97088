// Stand-in for the Google Maps add-on for Android (no registry serves it): moves and zooms the
// MapView that owns it.
package com.google.android.maps;

public class MapController {
	private final MapView m_MapView;

	MapController(MapView mapView) {
		m_MapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		m_MapView.Center_Set(point);
	}

	/** The map moves at once, so the runnable runs as soon as the map is there. */
	public void animateTo(GeoPoint point, Runnable whenDone) {
		m_MapView.Center_Set(point);
		whenDone.run();
	}

	public boolean zoomIn() {
		return m_MapView.Zoom_Set(m_MapView.getZoomLevel() + 1);
	}
}

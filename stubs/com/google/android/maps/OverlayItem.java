// Stand-in for the Google Maps add-on for Android (no registry serves it): one titled point on
// the map. The app's marks answer getPoint, getTitle and getSnippet themselves, so this only keeps
// what it is given.
package com.google.android.maps;

public class OverlayItem {
	protected final GeoPoint mPoint;
	protected final String mTitle;
	protected final String mSnippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
		mTitle = title;
		mSnippet = snippet;
	}
}

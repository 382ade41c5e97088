// Stand-in for the Google Maps add-on for Android (no registry serves it): an overlay that keeps
// the last location fix it is given and, while its compass is on, the device's azimuth from the
// orientation sensor. The app registers it with the LocationManager itself.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class MyLocationOverlay extends Overlay implements LocationListener, SensorEventListener {
	private final Context m_Context;
	private final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Location m_LastFix;
	private float m_Azimuth = Float.NaN;
	private boolean m_CompassOn;

	public MyLocationOverlay(Context context, MapView mapView) {
		m_Context = context;
	}

	@Override
	public synchronized void onLocationChanged(Location location) {
		m_LastFix = location;
	}

	public boolean enableCompass() {
		SensorManager sensors = (SensorManager) m_Context.getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		m_CompassOn = orientation != null
				&& sensors.registerListener(this, orientation, SensorManager.SENSOR_DELAY_UI);
		return m_CompassOn;
	}

	public void disableCompass() {
		((SensorManager) m_Context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		m_CompassOn = false;
		m_Azimuth = Float.NaN;
	}

	/** The last azimuth in degrees from north, or NaN while there is none. */
	public float getOrientation() {
		return m_Azimuth;
	}

	public void disableMyLocation() {
		disableCompass();
		((LocationManager) m_Context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (m_CompassOn) m_Azimuth = event.values[0];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** A plain compass in the top left corner: a disc and a needle whose red end points north. */
	protected void drawCompass(Canvas canvas, float bearing) {
		float x = 48, y = 48, r = 32;
		m_Paint.setStyle(Paint.Style.FILL);
		m_Paint.setColor(Color.argb(160, 255, 255, 255));
		canvas.drawCircle(x, y, r, m_Paint);
		canvas.save();
		canvas.rotate(Float.isNaN(bearing) ? 0 : -bearing, x, y);
		Needle(canvas, x, y, y - r + 4, Color.RED);
		Needle(canvas, x, y, y + r - 4, Color.DKGRAY);
		canvas.restore();
	}

	private void Needle(Canvas canvas, float x, float y, float tipY, int color) {
		Path needle = new Path();
		needle.moveTo(x, tipY);
		needle.lineTo(x - 8, y);
		needle.lineTo(x + 8, y);
		needle.close();
		m_Paint.setColor(color);
		canvas.drawPath(needle, m_Paint);
	}
}

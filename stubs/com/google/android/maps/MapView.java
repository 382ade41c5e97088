// Stand-in for the Google Maps add-on for Android (no registry serves it). Map tiles come from a
// server and a renderer, so this map draws a plain background instead (another colour in
// satellite mode); its centre, zoom, spans, panning, taps and the overlays' drawing are real.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private static final int ZOOM_MIN = 1;
	private static final int ZOOM_MAX = 21;

	private final List<Overlay> m_Overlays = new ArrayList<Overlay>();
	private final MapController m_Controller = new MapController(this);
	private final Button m_ZoomIn;
	private final Button m_ZoomOut;
	private GeoPoint m_Center = new GeoPoint(0, 0);
	private int m_ZoomLevel = ZOOM_MIN;
	private boolean m_Satellite;

	private float m_DownX;
	private float m_DownY;
	private Projection m_DownProjection;
	private boolean m_Dragging;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		m_ZoomIn = Zoom_Button(context, "+", +1);
		m_ZoomOut = Zoom_Button(context, "-", -1);
	}

	private Button Zoom_Button(Context context, String text, final int step) {
		Button button = new Button(context);
		button.setText(text);
		button.setVisibility(GONE);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Zoom_Set(m_ZoomLevel + step);
			}
		});
		addView(button);
		return button;
	}

	public List<Overlay> getOverlays() {
		return m_Overlays;
	}

	public MapController getController() {
		return m_Controller;
	}

	public Projection getProjection() {
		return new Projection(m_Center, m_ZoomLevel, getWidth(), getHeight());
	}

	public GeoPoint getMapCenter() {
		return m_Center;
	}

	/** 1 shows the whole world, 21 the most detail. */
	public int getZoomLevel() {
		return m_ZoomLevel;
	}

	/** Microdegrees of latitude from the top edge to the bottom edge. */
	public int getLatitudeSpan() {
		Projection projection = getProjection();
		return projection.fromPixels(0, 0).getLatitudeE6()
				- projection.fromPixels(0, getHeight()).getLatitudeE6();
	}

	/** Microdegrees of longitude from the left edge to the right edge. */
	public int getLongitudeSpan() {
		return (int) Math.round(getWidth() * 360E6 / Projection.World_Size(m_ZoomLevel));
	}

	public void setSatellite(boolean on) {
		m_Satellite = on;
		invalidate();
	}

	public void setBuiltInZoomControls(boolean on) {
		m_ZoomIn.setVisibility(on ? VISIBLE : GONE);
		m_ZoomOut.setVisibility(on ? VISIBLE : GONE);
	}

	void Center_Set(GeoPoint center) {
		m_Center = center;
		invalidate();
	}

	boolean Zoom_Set(int zoomLevel) {
		if (zoomLevel < ZOOM_MIN || zoomLevel > ZOOM_MAX) return false;
		m_ZoomLevel = zoomLevel;
		invalidate();
		return true;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = right - left;
		int y = bottom - top;
		for (Button button : new Button[] { m_ZoomIn, m_ZoomOut }) {
			x -= button.getMeasuredWidth();
			button.layout(x, y - button.getMeasuredHeight(), x + button.getMeasuredWidth(), y);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(m_Satellite ? Color.rgb(0x20, 0x30, 0x28) : Color.rgb(0xC8, 0xE0, 0xF0));
		long when = getDrawingTime();
		for (Overlay overlay : new ArrayList<Overlay>(m_Overlays)) overlay.draw(canvas, this, true, when);
		for (Overlay overlay : new ArrayList<Overlay>(m_Overlays)) overlay.draw(canvas, this, false, when);
	}

	/**
	 * Overlays see each touch first. One that none of them takes pans the map while it is dragged,
	 * and a tap that did not move also goes to each overlay's onTap until one takes it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (Overlay overlay : new ArrayList<Overlay>(m_Overlays)) {
			if (overlay.onTouchEvent(event, this)) return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			m_DownX = event.getX();
			m_DownY = event.getY();
			m_DownProjection = getProjection();
			m_Dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (m_DownProjection == null) return false;
			float dx = event.getX() - m_DownX;
			float dy = event.getY() - m_DownY;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (m_Dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
				m_Dragging = true;
				Center_Set(m_DownProjection.fromPixels(getWidth() / 2.0 - dx, getHeight() / 2.0 - dy));
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (m_DownProjection == null) return false;
			m_DownProjection = null;
			if (!m_Dragging) {
				GeoPoint point = getProjection().fromPixels(event.getX(), event.getY());
				for (Overlay overlay : new ArrayList<Overlay>(m_Overlays)) {
					if (overlay.onTap(point, this)) break;
				}
			}
			return true;
		default:
			return false;
		}
	}
}

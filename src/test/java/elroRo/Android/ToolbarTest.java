/*
 * Exercises the map toolbar toggles and checks what the map draws and stores. Drawing is checked
 * through MapScreen.Drawn, using its texts, lines, rects, background and hasCircle, with the
 * colour constants below marking the compass disc and the scale circle. The tests cover the
 * compass, scale, area and satellite toggles, point marks with their fishing area, and the
 * cursor's effect on centre lock. They also cover navigation toward the cursor point, including
 * the guide line, the distance text and the box that stops showing near the target.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.widget.ToggleButton;

import com.google.android.maps.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {
	/**
	 * Fill colours the drawn shapes are recognised by: the compass disc, the scale circle on the
	 * map, and the scale circle in satellite mode.
	 */
	private static final int COMPASS_DISC = Color.argb(160, 255, 255, 255);
	private static final int SCALE_EDGE_MAP = Color.argb(192, 232, 232, 232);
	private static final int SCALE_LINE_SATELLITE = Color.argb(192, 255, 216, 216);

	@Test
	public void compassScaleSatelliteAndAreaMapChangeWhatTheMapDraws() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// An orientation sensor is added to the shadow sensor manager before the screen starts, so
		// there is a sensor for the compass to receive events from.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		MapScreen.writeAreaMap(35.3, 139.6);
		// Restarting after writing the area map makes the data load it.
		MapScreen.restartApp();
		MapScreen screen = MapScreen.start();
		screen.click(R.id.toggleButton1);
		MapScreen.fix(35.3, 139.6, 5);
		screen.zoomTo(16);
		MapScreen.Drawn before = screen.draw();
		assertFalse(before.hasCircle(COMPASS_DISC));
		assertFalse(before.hasCircle(SCALE_EDGE_MAP));
		// Before the toggles, the text 12m and the area labels 禁止区域 and 境界線 are drawn.
		assertTrue(before.texts.contains("12m"));
		assertTrue(before.texts.contains("禁止区域"));
		assertTrue(before.texts.contains("境界線"));

		screen.click(R.id.toggleButton2);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(orientation).setValues(new float[] { 90, 0, 0 }).build());
		screen.click(R.id.toggleButton3);
		screen.click(R.id.toggleButton8);
		MapScreen.Drawn after = screen.draw();
		assertTrue(after.hasCircle(COMPASS_DISC));
		assertEquals(90f, ((K_OVL_LOC) screen.map.getOverlays().get(0)).getOrientation(), 0);
		assertTrue(after.hasCircle(SCALE_EDGE_MAP));
		// Turning on toggles 2, 3 and 8 adds the compass disc and a scale circle with a distance
		// text such as "100 m", while 12m and 禁止区域 are no longer drawn.
		assertTrue(after.texts.toString().matches(".*\\d+ m.*"));
		assertFalse(after.texts.contains("12m"));
		assertFalse(after.texts.contains("禁止区域"));

		screen.click(R.id.toggleButton4);
		MapScreen.Drawn satellite = screen.draw();
		// Satellite mode changes the background and switches the scale to its satellite colour.
		assertNotEquals(after.background, satellite.background);
		assertTrue(satellite.hasCircle(SCALE_LINE_SATELLITE));
	}

	@Test
	public void pointMarksTheLastFixOrTheCursorNamedInTurnWithItsFishingAreaAndSavesTheMarks() throws Exception {
		MapScreen screen = MapScreen.start();
		screen.click(R.id.toggleButton5);
		K_MARK_Ary marks = MapScreen.data().MARK_Ary_Get();
		// With no fix yet, the point button adds no mark.
		assertEquals(0, marks.size());

		// This fix lies in fishing area 1010, so P1 takes that id.
		MapScreen.fix(35.33258, 139.6406, 5);
		screen.click(R.id.toggleButton5);
		// The cursor is placed at 35.1, 139.0 (35100000 and 139000000 microdegrees); a point press
		// with the cursor on marks that spot, outside any area, so P2 gets id -1.
		screen.map.getController().animateTo(new GeoPoint(35100000, 139000000));
		screen.click(R.id.toggleButton6);
		screen.draw();
		screen.click(R.id.toggleButton5);

		assertEquals(2, marks.size());
		assertEquals("P1", marks.get(0).getTitle());
		assertEquals(1010, marks.get(0).FSNG_AREA_ID_Get());
		assertEquals(35.33258, marks.get(0).K_G_POINT_Get().Lati_Get(), 1E-6);
		assertEquals("P2", marks.get(1).getTitle());
		assertEquals(-1, marks.get(1).FSNG_AREA_ID_Get());
		assertEquals(139.0, marks.get(1).K_G_POINT_Get().Logi_Get(), 1E-6);
		K_MARK_Ary saved = new K_MARK_Ary();
		// Reading the mark file right away shows each point press saves without pausing the map.
		saved.Load(new APP_DATA_FILE(MapScreen.data().Base_Path_Get(), "APP_MAP2"));
		assertEquals(2, saved.size());
		assertEquals("P2", saved.get(1).getTitle());
	}

	@Test
	public void cursorShowsItsCoordinatesAtTheCentreAndHoldsCenterLockUntilTurnedOff() throws Exception {
		MapScreen screen = MapScreen.start();
		screen.click(R.id.toggleButton1);
		MAP_APP_STAT stat = MapScreen.data().APP_STAT_Get();
		screen.map.getController().animateTo(new GeoPoint(35500000, 139750000));
		screen.click(R.id.toggleButton6);
		MapScreen.Drawn drawn = screen.draw();
		// The text this LogiLati gives for the centre 35.5, 139.75 is what the cursor must draw.
		LogiLati centre = new LogiLati(new K_G_POINT(35.5, 139.75), 2);
		assertTrue(drawn.texts.contains(centre.Str_Lati_Get()));
		assertTrue(drawn.texts.contains(centre.Str_Logi_Get()));
		// Turning the cursor on clears centre lock and disables toggleButton1, so a new fix no
		// longer moves the map.
		assertFalse(stat.LockCenter_Get());
		assertFalse(screen.activity.findViewById(R.id.toggleButton1).isEnabled());
		MapScreen.fix(35.2, 139.7, 5);
		assertEquals(new GeoPoint(35500000, 139750000), screen.map.getMapCenter());

		screen.click(R.id.toggleButton6);
		assertTrue(stat.LockCenter_Get());
		assertTrue(screen.activity.findViewById(R.id.toggleButton1).isEnabled());
		// Turning the cursor off restores the lock and recentres on the last fix, 35.2, 139.7.
		assertEquals(new GeoPoint(35200000, 139700000), screen.map.getMapCenter());
		assertFalse(screen.draw().texts.contains(centre.Str_Lati_Get()));
	}

	@Test
	public void naviGuidesToTheCursorPointAndItsLineBlinksNearTheTarget() throws Exception {
		MapScreen screen = MapScreen.start();
		screen.zoomTo(15);
		screen.click(R.id.toggleButton1);
		MapScreen.fix(35.2, 139.7, 5);
		screen.click(R.id.toggleButton6);
		// Dragging 40 pixels moves the centre, and so the cursor target, away from the fix.
		screen.touch(100, 100, -40, 0, 400);
		GeoPoint target = screen.map.getMapCenter();
		assertNotEquals(new GeoPoint(35200000, 139700000), target);
		screen.draw();
		screen.click(R.id.toggleButton7);

		assertTrue(((ToggleButton) screen.activity.findViewById(R.id.toggleButton7)).isChecked());
		// Starting navi turns the cursor off.
		assertFalse(((ToggleButton) screen.activity.findViewById(R.id.toggleButton6)).isChecked());
		float[] metres = new float[1];
		// The expected distance is computed from the fix to the target, as the distance text
		// should be.
		Location.distanceBetween(35.2, 139.7, target.getLatitudeE6() / 1E6, target.getLongitudeE6() / 1E6, metres);
		MapScreen.Drawn guiding = screen.draw();
		assertTrue(guiding.lines.contains(Color.argb(255, 0, 0, 128)));
		assertTrue(guiding.hasCircle(Color.RED));
		// The text is 目的地まで followed by one decimal of metres, e.g. 123.45 m shows as 目的地まで
		// 123.5[m].
		String distance = "目的地まで" + String.format(" %.1f[m]", (double) metres[0]);
		assertTrue(guiding.texts.contains(distance));
		assertTrue(guiding.rects.contains(Color.argb(96, 0, 0, 64)));
		screen.click(R.id.toggleButton6);
		screen.touch(100, 100, 0, 40, 400);
		screen.draw();
		screen.click(R.id.toggleButton6);
		// Moving and then closing the cursor while guiding keeps the original target, so the
		// distance text is unchanged.
		assertTrue(screen.draw().texts.contains(distance));

		// A fix 0.00005 degrees east of the target is about 4.6 m away at latitude 35.
		MapScreen.fix(target.getLatitudeE6() / 1E6, target.getLongitudeE6() / 1E6 + 0.00005, 5);
		screen.draw();
		ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
		// After 600 ms on the looper clock, the translucent box is missing from this frame while
		// the boat is this close.
		assertFalse(screen.draw().rects.contains(Color.argb(96, 0, 0, 64)));

		screen.click(R.id.toggleButton7);
		assertFalse(MapScreen.data().APP_STAT_Get().NAVI_Mode_Get());
		// Turning navi off clears the mode and the navy guide line.
		assertFalse(screen.draw().lines.contains(Color.argb(255, 0, 0, 128)));
	}
}

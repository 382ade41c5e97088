/*
 * Checks that track recording turns the menu items on and off, draws the current track, and writes
 * it to the track file when stopped. menu rebuilds the options menu the way the framework does, so
 * each call shows the enabled states for the current recording state.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class TrackingMenuTest {
	private static RoboMenu menu(MapScreen ex_Screen) {
		RoboMenu menu = new RoboMenu(ex_Screen.activity);
		// Prepare runs after create, so enabled flags reflect whether a track is being recorded.
		ex_Screen.activity.onCreateOptionsMenu(menu);
		ex_Screen.activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void trackStartRecordsTheFixesIntoANewDrawnTrackAndStopSavesIt() throws Exception {
		MapScreen screen = MapScreen.start();
		screen.zoomTo(16);
		screen.click(R.id.toggleButton1);
		MapScreen.fix(35.3, 139.6, 5);
		assertTrue(menu(screen).findItem(1002).isEnabled());

		shadowOf(screen.activity).clickMenuItem(1000);
		MapScreen.fix(35.3005, 139.6005, 5);
		MapScreen.fix(35.301, 139.601, 5);
		RoboMenu recording = menu(screen);
		// While recording, the track list and options items are disabled.
		assertFalse(recording.findItem(1002).isEnabled());
		assertFalse(recording.findItem(1010).isEnabled());
		MapScreen.Drawn drawn = screen.draw();
		assertTrue(drawn.texts.contains("Line 1"));
		assertTrue(drawn.lines.contains(Color.argb(0xff, 0xff, 0x00, 0x00)));

		shadowOf(screen.activity).clickMenuItem(1001);
		MapScreen.fix(35.302, 139.602, 5);
		assertTrue(menu(screen).findItem(1010).isEnabled());
		K_TRACKING saved = new K_TRACKING();
		saved.Load(new APP_DATA_FILE(MapScreen.data().Base_Path_Get(), "APP_MAP2"));
		assertEquals(1, saved.TRCK_Ary_Get().size());
		assertEquals("Line 1", saved.TRCK_Ary_Get().get(0).Name_Get());
		// Three points: the 35.3 fix held when recording started and the two fixes taken during
		// it; the 35.302 fix after stopping is not added.
		assertEquals(3, saved.TRCK_Ary_Get().get(0).size());
	}
}

/*
 * Pins down four rules of the app. It checks which touches count as a tap on a mark, and how a
 * path drops points too close to its own last point. It also checks that a mark save that keeps
 * failing is retried and then reported by toast, and how the status file reads both full files and
 * older, shorter ones.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {
	@Test
	public void aMarkTapIsOneFingerHeld40To200MillisecondsMovingAtMost8Pixels() throws Exception {
		MapScreen screen = MapScreen.startWithMarks(new double[] { 35.0, 139.0 });
		Point mark = screen.pixels(35.0, 139.0);
		// Each pair is {duration in ms, offset}, and the finger moves the offset right and the
		// same distance up. Only 40 ms with 8 px and 200 ms with 8 px fall inside the rule, so the
		// running dialog count goes 0, 0, 0, 1, 2.
		long[][] touches = { { 39, 0 }, { 201, 0 }, { 100, 9 }, { 40, 8 }, { 200, -8 } };
		List<Integer> dialogs = new ArrayList<Integer>();
		for (long[] touch : touches) {
			screen.touch(mark.x, mark.y, touch[1], -touch[1], touch[0]);
			dialogs.add(ShadowDialog.getShownDialogs().size());
			// Re-centring on the mark after each touch undoes any pan from a move, so the mark
			// stays at the pixel found once above.
			screen.map.getController().animateTo(new K_G_POINT(35.0, 139.0).GeoPoint_Get());
		}
		assertEquals("[0, 0, 0, 1, 2]", dialogs.toString());
	}

	@Test
	public void aPathThinsItsPointsAgainstItsOwnLastPoint() throws Exception {
		MapScreen screen = MapScreen.start();
		screen.zoomTo(14);
		MAP_CANVS canvas = new MAP_CANVS();
		canvas.SetUp(new Canvas(), screen.map.getProjection(), screen.map.getMapCenter(), new Rect(),
				screen.map.getLongitudeSpan(), screen.map.getLatitudeSpan());
		K_G_POINT to = new K_G_POINT(35.0, 139.01);
		// The canvas's current point is moved to the destination first, so thinning against it
		// would drop the line. A path as wide as the gap between the two points shows the check is
		// against the path's own last point.
		canvas.Move_To(to);
		Path path = new Path();
		canvas.Path_Move_To(path, new K_G_POINT(35.0, 139.0));
		canvas.Path_Line_To(path, to, 4);
		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
		assertEquals(screen.pixels(35.0, 139.01).x - screen.pixels(35.0, 139.0).x, bounds.width(), 1);
	}

	@Test
	public void aFailingSaveIsTriedSixTimesAndReported() throws Exception {
		MAP2_DATA data = MapScreen.data();
		// With no marks there is nothing to fail, so no toast appears.
		data.MARK_Ary_Save();
		assertEquals(0, ShadowToast.shownToastCount());

		MapScreen.startWithMarks(new double[] { 35.0, 139.0 });
		StringBuilder name = new StringBuilder();
		while (name.length() < 70000) name.append("名前");
		data.MARK_Ary_Get().get(0).Name_Set(name.toString());
		data.MARK_Ary_Get().Force_Save();
		data.MARK_Ary_Save();

		assertTrue(ShadowToast.showedToast("マーカーの保管に失敗しました"));
		assertEquals("マーカーの保管\nリトライ数=6", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theStatusFileKeepsItsOptionalBlocksAndOlderFilesGetDefaults() throws Exception {
		MAP_APP_STAT saved = new MAP_APP_STAT();
		saved.LockCenter_Set(true);
		saved.Scale_Set(true);
		saved.DataDrive_Set(1);
		saved.Base_Path_Set("/sd/x");
		saved.SATELLITE_Mode_Set(true);
		saved.CursorMode_Set(true);
		saved.NAVI_Mode_Set(true);
		saved.Target_Set(new K_G_POINT(35.5, 139.5));
		saved.AreaMap_Set(false);
		APP_STAT_FILE file = new APP_STAT_FILE(RuntimeEnvironment.getApplication(), "Test.cfg");
		file.Open_Write();
		saved.Save(file);
		file.Close();
		MAP_APP_STAT loaded = new MAP_APP_STAT();
		file.Open_Read();
		loaded.Load(file);
		file.Close();
		assertTrue(loaded.LockCenter_Get() && loaded.Scale_Get() && loaded.NAVI_Mode_Get());
		// Compass was never set; satellite and cursor modes were set but still load as false.
		assertFalse(loaded.Compass_Get() || loaded.SATELLITE_Mode_Get() || loaded.CursorMode_Get());
		assertEquals(1, loaded.DataDrive_Get());
		assertEquals("/sd/x", loaded.Base_Path_Get());
		assertEquals(139.5, loaded.Target_Get().Logi_Get(), 0);
		assertFalse(loaded.AreaMap_Get());

		// This is an older, shorter file: three booleans, an int, a path and a final int, with
		// nothing after.
		file.Open_Write();
		file.Save(true);
		file.Save(true);
		file.Save(false);
		file.Save(7);
		file.Save("/old");
		file.Save(0);
		file.Close();
		// NAVI mode is set before loading to show that Load resets fields the file lacks: it comes
		// back off, and the area map flag comes back on.
		MAP_APP_STAT old = new MAP_APP_STAT();
		old.NAVI_Mode_Set(true);
		file.Open_Read();
		old.Load(file);
		file.Close();
		assertTrue(old.Compass_Get());
		assertEquals(0, old.DataDrive_Get());
		assertEquals("/old", old.Base_Path_Get());
		assertFalse(old.NAVI_Mode_Get());
		assertTrue(old.AreaMap_Get());
	}
}

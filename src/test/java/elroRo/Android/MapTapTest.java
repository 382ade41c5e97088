/*
 * Taps the map through MapScreen and checks what follows. A tap near a mark opens its dialog,
 * whose buttons copy the position, delete the mark (stored on pause) or open the editor on it. A
 * tap near a fishing area centres on it at zoom 15, and area labels and circles are drawn only
 * while the area display option is on.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapTapTest {
	/**
	 * The tap lands 5 px right and 5 px up of the mark, so the hit test must tolerate that offset;
	 * the dialog returned is the latest one shown.
	 */
	private static AlertDialog tapMark(MapScreen ex_Screen, double ex_Lati, double ex_Logi) {
		Point at = ex_Screen.pixels(ex_Lati, ex_Logi);
		ex_Screen.tap(at.x + 5, at.y - 5);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String text(AlertDialog ex_Dialog, int ex_Id) {
		return ((TextView) ex_Dialog.findViewById(ex_Id)).getText().toString();
	}

	@Test
	public void aTapOnAMarkOpensItsDialogToCopyDeleteOrEdit() throws Exception {
		// Marks get titles in the order they are put, P1 then P2.
		MapScreen screen = MapScreen.startWithMarks(new double[] { 35.33258, 139.6406 }, new double[] { 35.334, 139.642 });
		MapScreen.data().MARK_Ary_Get().get(1).Depth_Set(12.5f);

		AlertDialog dialog = tapMark(screen, 35.334, 139.642);
		assertTrue(dialog.isShowing());
		// No format is set, and the dialog shows the position in format 2, which the expected text
		// mirrors.
		LogiLati place = new LogiLati(new K_G_POINT(35.334, 139.642), 2);
		assertEquals("一般", text(dialog, R.id.textView2));
		assertEquals("釣り場11", text(dialog, R.id.textView6));
		assertEquals("四角", text(dialog, R.id.textView8));
		assertEquals("12.5", text(dialog, R.id.textView12));
		assertEquals("不明", text(dialog, R.id.textView14));
		assertEquals(place.Str_Lati_Get(), text(dialog, R.id.textView16));
		assertEquals(place.Str_Logi_Get(), text(dialog, R.id.textView18));
		dialog.findViewById(R.id.button1).performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard text joins latitude and longitude with " , ".
		assertEquals(place.Str_Lati_Get() + " , " + place.Str_Logi_Get(),
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The positive button deletes the tapped mark, so only P1 remains.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, MapScreen.data().MARK_Ary_Get().size());
		assertEquals("P1", MapScreen.data().MARK_Ary_Get().get(0).getTitle());
		// Pausing writes the marks file; reading it back with a fresh K_MARK_Ary confirms the
		// deletion reached storage.
		screen.controller.pause().resume();
		K_MARK_Ary saved = new K_MARK_Ary();
		saved.Load(new APP_DATA_FILE(MapScreen.data().Base_Path_Get(), "APP_MAP2"));
		assertEquals(1, saved.size());

		// The neutral button on P1's dialog starts the editor and sets P1 as the mark to edit.
		tapMark(screen, 35.33258, 139.6406).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(ACT_MARK_EDIT.class.getName(),
				shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("P1", MapScreen.data().MARK_Edit_Get().getTitle());
	}

	@Test
	public void aTapNearAFishingAreaPansThereAndZoomsInTo15() throws Exception {
		MapScreen screen = MapScreen.start();
		screen.zoomTo(11);
		screen.map.getController().animateTo(new GeoPoint(35320000, 139630000));
		Point area = screen.map.getProjection().toPixels(new GeoPoint(35332580, 139640600), null);

		// At zoom 11, a tap 20 px left of and below the area point still selects that area.
		screen.tap(area.x - 20, area.y + 20);

		// The map centres exactly on the area's point and zooms from 11 to 15.
		assertEquals(new GeoPoint(35332580, 139640600), screen.map.getMapCenter());
		assertEquals(15, screen.map.getZoomLevel());
	}

	@Test
	public void fishingAreasAreDrawnOnlyWhileAreaDisplayIsOn() throws Exception {
		MapScreen screen = MapScreen.start();
		screen.zoomTo(13);
		screen.map.getController().animateTo(new GeoPoint(35320000, 139630000));
		MapScreen.Drawn shown = screen.draw();
		assertTrue(shown.texts.contains("釣り場11"));
		assertTrue(shown.hasCircle(Color.argb(32, 255, 64, 0)));

		// The option is read at draw time, so redrawing with nothing else changed drops both the
		// label and the orange circle.
		MapScreen.data().OPTIONS_AreaDisp_Enable_Set(0);
		MapScreen.Drawn hidden = screen.draw();
		assertFalse(hidden.texts.contains("釣り場11"));
		assertFalse(hidden.hasCircle(Color.argb(32, 255, 64, 0)));
	}
}

/*
 * Feeds simulated GPS fixes to the launched map and checks the coordinate and accuracy texts, the
 * locked map centre, and the drawn accuracy circle and boat path. A second test turns the GPS
 * provider off before start, so that resuming offers the location settings.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GpsFixTest {
	private static String text(MapScreen ex_Screen, int ex_Id) {
		return ((TextView) ex_Screen.activity.findViewById(ex_Id)).getText().toString();
	}

	@Test
	public void fixesShowPositionAndAccuracyDrawTheBoatAndMoveTheLockedMap() throws Exception {
		MapScreen screen = MapScreen.start();
		// toggleButton1 turns centre lock on, so each fix moves the map centre to that fix.
		screen.click(R.id.toggleButton1);
		screen.zoomTo(15);
		MapScreen.fix(35.2, 139.7, 12.7f);
		// The second fix lies west and south, so the texts show W: and S: prefixes over positive
		// values, and accuracy 8.2 shows in whole metres as 8.
		MapScreen.fix(-35.201, -139.702, 8.2f);

		assertEquals("W:" + Location.convert(139.702, Location.FORMAT_SECONDS), text(screen, R.id.textView1));
		assertEquals("S:" + Location.convert(35.201, Location.FORMAT_SECONDS), text(screen, R.id.textView2));
		assertEquals("精度 8m", text(screen, R.id.textView3));
		// GeoPoint holds microdegrees: -35.201 becomes -35201000.
		assertEquals(new GeoPoint(-35201000, -139702000), screen.map.getMapCenter());
		MapScreen.Drawn drawn = screen.draw();
		int[] accuracy = null;
		// The accuracy circle is picked by its translucent magenta; with the map centred on the
		// fix, it sits at the middle of the view within a pixel.
		for (int[] circle : drawn.circles) if (circle[0] == Color.argb(30, 255, 0, 255)) accuracy = circle;
		assertEquals(screen.map.getWidth() / 2.0, accuracy[1], 1);
		assertEquals(screen.map.getHeight() / 2.0, accuracy[2], 1);
		// A red path is taken as the boat.
		assertTrue(drawn.paths.contains(Color.RED));
	}

	@Test
	public void gpsOffOnResumeOffersTheLocationSettings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MapScreen screen = MapScreen.start();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog posts its button click to a handler, so the looper must run before the
		// settings intent can be seen.
		ShadowLooper.idleMainLooper();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(screen.activity).getNextStartedActivity().getAction());
	}
}

package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void launcherOpensTheMapWithItsToolbarAndOverlays() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("elroRo.Android");
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		assertTrue(activity instanceof ACT_Boat_NAVI);
		for (int id : new int[] { R.id.textView1, R.id.textView2, R.id.textView3 }) {
			assertTrue(activity.findViewById(id) instanceof TextView);
		}
		for (int id : new int[] { R.id.toggleButton1, R.id.toggleButton2, R.id.toggleButton3,
				R.id.toggleButton4, R.id.toggleButton6, R.id.toggleButton7, R.id.toggleButton8 }) {
			assertTrue(activity.findViewById(id) instanceof ToggleButton);
		}
		assertEquals("地点", ((Button) activity.findViewById(R.id.toggleButton5)).getText().toString());
		MapView map = (MapView) activity.findViewById(R.id.map);
		assertTrue(map.getHeight() > 0);
		assertEquals(2, map.getOverlays().size());
		assertTrue(map.getOverlays().get(0) instanceof K_OVL_LOC);
		assertTrue(map.getOverlays().get(1) instanceof K_OVL_PNT);
	}
}

/*
 * Starts the app through its manifest launcher and checks the map screen's toolbar and its two
 * overlays, and that no start warning opens without an area map file. It then checks where the
 * data folder goes on target SDK 24. Last, it checks that an area map file makes the map open a
 * warning activity, where the first button keeps the map and the second ends the app.
 * answerWarning drives that warning as a separate activity and hands its result back, so it must
 * run right after MapScreen.start.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void launcherOpensTheMapWithItsToolbarAndOverlays() throws Exception {
		MapScreen screen = MapScreen.start();

		for (int id : new int[] { R.id.textView1, R.id.textView2, R.id.textView3 }) {
			assertTrue(screen.activity.findViewById(id) instanceof TextView);
		}
		for (int id : new int[] { R.id.toggleButton1, R.id.toggleButton2, R.id.toggleButton3,
				R.id.toggleButton4, R.id.toggleButton6, R.id.toggleButton7, R.id.toggleButton8 }) {
			assertTrue(screen.activity.findViewById(id) instanceof ToggleButton);
		}
		// toggleButton5 is the point button; it is read as a plain Button by its label, unlike the
		// seven toggles above.
		assertEquals("地点", ((Button) screen.activity.findViewById(R.id.toggleButton5)).getText().toString());
		assertTrue(screen.map.getHeight() > 0);
		assertEquals(2, screen.map.getOverlays().size());
		assertTrue(screen.map.getOverlays().get(0) instanceof K_OVL_LOC);
		assertTrue(screen.map.getOverlays().get(1) instanceof K_OVL_PNT);
		// Nothing was started for a result, so with no area map file the start warning stays
		// closed.
		assertTrue(shadowOf(screen.activity).getNextStartedActivityForResult() == null);
	}

	@Test
	public void withNoMediaTheDataFolderIsMadeInPrivateStorageAlsoWhereWorldReadableModeIsRefused() throws Exception {
		// From target SDK 24 the platform throws on world-readable file modes. Context.getDir
		// prefixes folder names with "app_", so the data must land in the private app_Local_SD
		// folder.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		assertTrue(MapScreen.restartApp().Base_Path_Get().endsWith("app_Local_SD"));
	}

	/** Answers the start warning that the map screen opened, and hands the answer back. */
	private static void answerWarning(MapScreen ex_Screen, int ex_Button) {
		ShadowActivity.IntentForResult request = shadowOf(ex_Screen.activity).getNextStartedActivityForResult();
		assertEquals(ACT_START_WARNING.class.getName(), request.intent.getComponent().getClassName());
		Activity warning = Robolectric.buildActivity(ACT_START_WARNING.class, request.intent).setup().get();
		// The warning's layout root is the first child of the content frame, and its children are
		// the buttons in order: index 0 agrees, index 1 cancels.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) warning.findViewById(android.R.id.content)).getChildAt(0);
		buttons.getChildAt(ex_Button).performClick();
		assertTrue(warning.isFinishing());
		// Handing back the code and intent runs the map activity's onActivityResult, which decides
		// whether the map finishes.
		shadowOf(ex_Screen.activity).receiveResult(request.intent, shadowOf(warning).getResultCode(),
				shadowOf(warning).getResultIntent());
	}

	@Test
	public void anAreaMapOpensTheStartWarningFirstWhereAgreeKeepsTheMapAndCancelEndsTheApp() throws Exception {
		MapScreen.writeAreaMap(35.3, 139.6);
		MapScreen.restartApp();
		assertEquals(4, MapScreen.data().AREA_MAP_Get().m_ItemAry.size());
		// A fifth item of a kind the app does not draw, a reference point, ends the loading.
		RandomAccessFile file = new RandomAccessFile(new File(MapScreen.dataDir(), "Area1006.AreaMap"), "rw");
		// Offset 192 is just past the zeroed header that writeAreaMap writes, where the item count
		// sits; the count becomes 5.
		file.seek(128 + 64);
		file.writeInt(5);
		file.seek(file.length());
		file.writeInt(D_ITEM.eITEM_ID_REF_POINT);
		// This is the rest of the item head as Item_Head lays it out (a zero int and 24 bytes),
		// plus 16 bytes of body.
		file.write(new byte[4 + 24 + 16]);
		file.close();
		assertEquals(4, MapScreen.restartApp().AREA_MAP_Get().m_ItemAry.size());

		MapScreen agreed = MapScreen.start();
		answerWarning(agreed, 0);
		assertFalse(agreed.activity.isFinishing());

		MapScreen cancelled = MapScreen.start();
		answerWarning(cancelled, 1);
		assertTrue(cancelled.activity.isFinishing());
	}
}

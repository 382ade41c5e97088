/*
 * Checks that leaving the map writes options, marks and tracks to the data folder, and that the
 * next start restores them together with the toolbar states and navigation. The first test builds
 * up state, destroys the activity, checks the files, then calls restartApp before starting a new
 * screen. The second test launches twice in one process and reloads the data folder from the
 * options dialog between the launches. It then checks that mark numbering continues from the
 * reloaded marks.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveRestoreTest {
	/**
	 * Reads one toolbar toggle of the given screen.
	 */
	private static boolean checked(MapScreen ex_Screen, int ex_Id) {
		return ((ToggleButton) ex_Screen.activity.findViewById(ex_Id)).isChecked();
	}

	@Test
	public void leavingTheMapSavesEverythingAndTheNextStartRestoresIt() throws Exception {
		MapScreen screen = MapScreen.start();
		screen.click(R.id.toggleButton1);
		screen.click(R.id.toggleButton3);
		// The track starts at the 35.3 fix and gets the 35.301 fix before stopping, so it holds
		// two points. The two point presses that follow add marks P1 and P2.
		MapScreen.fix(35.3, 139.6, 5);
		shadowOf(screen.activity).clickMenuItem(1000);
		MapScreen.fix(35.301, 139.601, 5);
		shadowOf(screen.activity).clickMenuItem(1001);
		screen.click(R.id.toggleButton5);
		MapScreen.fix(35.302, 139.602, 5);
		screen.click(R.id.toggleButton5);
		// Cursor, a drag, a draw and then navi leave navigation running at shutdown.
		screen.click(R.id.toggleButton6);
		screen.touch(100, 100, 40, 0, 400);
		screen.draw();
		screen.click(R.id.toggleButton7);
		MapScreen.data().OPTIONS_LatiFormat_Set(1);
		MapScreen.data().OPTIONS_BoatSize_Set(24);
		// The full pause, stop and destroy sequence is what writes the three files checked below.
		screen.controller.pause().stop().destroy();
		File dir = MapScreen.dataDir();
		for (String name : new String[] { "OPT_000.option000", "MRK_000.mark000", "TRC_000.trck000" }) {
			assertTrue(name, new File(dir, name).exists());
		}

		// restartApp comes before start, so the new screen sees the data read back from those
		// files.
		MAP2_DATA restarted = MapScreen.restartApp();
		MapScreen again = MapScreen.start();
		assertEquals(2, restarted.MARK_Ary_Get().size());
		assertEquals("P2", restarted.MARK_Ary_Get().get(1).getTitle());
		assertEquals(1, restarted.TRACKING_Get().TRCK_Ary_Get().size());
		assertEquals(2, restarted.TRACKING_Get().TRCK_Ary_Get().get(0).size());
		assertEquals(1, restarted.OPTIONS_LatiFormat_Get());
		assertEquals(24, restarted.OPTIONS_Get().BoatSize_Get());
		assertTrue(checked(again, R.id.toggleButton1));
		assertFalse(checked(again, R.id.toggleButton2));
		assertTrue(checked(again, R.id.toggleButton3));
		assertTrue(checked(again, R.id.toggleButton8));
		MapScreen.fix(35.302, 139.602, 5);
		// A new fix draws the navy guide line again, showing that navi mode was restored.
		assertTrue(again.draw().lines.contains(Color.argb(255, 0, 0, 128)));
	}

	@Test
	public void backingOutAndLaunchingAgainInTheSameProcessKeepsWorkingWithTheDataFolderReload() throws Exception {
		MapScreen first = MapScreen.start();
		MapScreen.fix(35.3, 139.6, 5);
		first.click(R.id.toggleButton5);
		// Destroying the first launch saves its single mark.
		first.controller.pause().stop().destroy();

		MapScreen second = MapScreen.start();
		shadowOf(second.activity).clickMenuItem(1010);
		ACT_OPTION_MAIN options = Robolectric.buildActivity(ACT_OPTION_MAIN.class,
				shadowOf(second.activity).getNextStartedActivity()).setup().get();
		ListView rows = (ListView) options.findViewById(R.id.listView1);
		// Row 0 is the data-folder dialog; answering OK reloads the data from the folder.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		// The reload brings back the one mark saved by the first launch.
		assertEquals(1, MapScreen.data().MARK_Ary_Get().size());
		MapScreen.fix(35.31, 139.61, 5);
		second.click(R.id.toggleButton5);
		// The next point press is named P2, so numbering continues after the reloaded mark.
		assertEquals("P2", MapScreen.data().MARK_Ary_Get().get(1).getTitle());
	}
}

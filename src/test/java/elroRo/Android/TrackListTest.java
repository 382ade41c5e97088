/*
 * Checks the track list and track editor screens against the tracks recorded on the map. twoTracks
 * records two tracks through the start and stop menu items, trackList opens the list with menu
 * item 1002, and select clicks a row to fill the detail texts. Edits go through the editor
 * activity, whose result MapScreen.returnTo hands back to the list. Deleting asks for confirmation
 * first, and the saved track file is read directly to confirm what was stored.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrackListTest {
	/** Records two tracks, "Line 1" outside every fishing area and "Line 2" in area 1010. */
	private static MapScreen twoTracks() throws Exception {
		MapScreen screen = MapScreen.start();
		// The first start lies outside every fishing area; the second is the same spot the
		// point-mark test finds in area 1010. Each track gets its start fix plus one fix 0.001
		// degrees north.
		double[][] starts = { { 34.0, 139.0 }, { 35.33258, 139.6406 } };
		for (double[] start : starts) {
			MapScreen.fix(start[0], start[1], 5);
			shadowOf(screen.activity).clickMenuItem(1000);
			MapScreen.fix(start[0] + 0.001, start[1], 5);
			shadowOf(screen.activity).clickMenuItem(1001);
		}
		return screen;
	}

	private static String text(Activity ex_Activity, int ex_Id) {
		return ((TextView) ex_Activity.findViewById(ex_Id)).getText().toString();
	}

	private static ACT_TRAK_EDIT trackList(MapScreen ex_Screen) {
		// Menu item 1002 starts the track list activity.
		shadowOf(ex_Screen.activity).clickMenuItem(1002);
		return MapScreen.open(ex_Screen.activity, ACT_TRAK_EDIT.class);
	}

	private static void select(ACT_TRAK_EDIT ex_List, int ex_Row) {
		ListView rows = (ListView) ex_List.findViewById(R.id.listView1);
		// Unlike the options row helper, this does not idle the looper; the details are read
		// straight after.
		rows.performItemClick(rows.getChildAt(ex_Row), ex_Row, ex_Row);
	}

	@Test
	public void theTrackListShowsTheSelectedTrackAndDeletesItAfterAsking() throws Exception {
		MapScreen screen = twoTracks();
		ACT_TRAK_EDIT list = trackList(screen);
		ListView rows = (ListView) list.findViewById(R.id.listView1);
		assertEquals(2, rows.getCount());
		assertEquals("Line 2", rows.getItemAtPosition(1));
		assertEquals("---", text(list, R.id.textView2));
		// Until a row is selected, the name and area texts show ---.
		assertEquals("---", text(list, R.id.textView8));

		select(list, 1);
		K_TRCK line2 = MapScreen.data().TRACKING_Get().TRCK_Ary_Get().get(1);
		assertEquals("Line 2", text(list, R.id.textView2));
		// The start time's month counts from zero and is shown from one, e.g. stored 0 shows as 1,
		// so the shown date starts with year/month+1/.
		assertEquals(line2.Time_Start_Get().year + "/" + (line2.Time_Start_Get().month + 1) + "/",
				text(list, R.id.textView4).substring(0, text(list, R.id.textView4).lastIndexOf('/') + 1));
		assertTrue(text(list, R.id.textView6).length() > 8);
		// Area 1010 is shown as 釣り場11, and a track with no area as 未登録.
		assertEquals("釣り場11", text(list, R.id.textView8));
		select(list, 0);
		assertEquals("未登録", text(list, R.id.textView8));

		MapScreen.press(list, "削除");
		AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Answering no to the delete question keeps both rows.
		assertEquals(2, rows.getCount());
		MapScreen.press(list, "削除");
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, rows.getCount());
		assertEquals("Line 2", rows.getItemAtPosition(0));
		assertEquals("---", text(list, R.id.textView2));

		list.finish();
		screen.controller.pause();
		K_TRACKING saved = new K_TRACKING();
		saved.Load(new APP_DATA_FILE(MapScreen.data().Base_Path_Get(), "APP_MAP2"));
		assertEquals(1, saved.TRCK_Ary_Get().size());
		assertEquals("Line 2", saved.TRCK_Ary_Get().get(0).Name_Get());
	}

	@Test
	public void theTrackEditorSavesNameAndFishingAreaOrCancels() throws Exception {
		MapScreen screen = twoTracks();
		ACT_TRAK_EDIT list = trackList(screen);
		select(list, 0);
		MapScreen.press(list, "編集");
		ACT_TRACK_EDIT editor = MapScreen.open(list, ACT_TRACK_EDIT.class);
		assertEquals("Line 1", ((EditText) editor.findViewById(R.id.id_Name)).getText().toString());
		Spinner area = (Spinner) editor.findViewById(R.id.spinner1);
		assertEquals(0, area.getSelectedItemPosition());
		assertEquals("未登録", area.getSelectedItem());
		((EditText) editor.findViewById(R.id.id_Name)).setText("朝の釣り");
		area.setSelection(3);
		MapScreen.press(editor, "保存");
		MapScreen.returnTo(list, editor);

		K_TRCK line1 = MapScreen.data().TRACKING_Get().TRCK_Ary_Get().get(0);
		assertEquals("朝の釣り", line1.Name_Get());
		// Spinner position 3 is stored as area 1002 and shown as 釣り場3.
		assertEquals(1002, line1.FSNG_AREA_ID_Get());
		assertEquals("朝の釣り", text(list, R.id.textView2));
		assertEquals("朝の釣り", ((ListView) list.findViewById(R.id.listView1)).getItemAtPosition(0));
		assertEquals("釣り場3", text(list, R.id.textView8));

		MapScreen.press(list, "編集");
		ACT_TRACK_EDIT cancelled = MapScreen.open(list, ACT_TRACK_EDIT.class);
		// The reopened editor maps the stored 1002 back to position 3.
		assertEquals(3, ((Spinner) cancelled.findViewById(R.id.spinner1)).getSelectedItemPosition());
		((EditText) cancelled.findViewById(R.id.id_Name)).setText("x");
		((Spinner) cancelled.findViewById(R.id.spinner1)).setSelection(0);
		MapScreen.press(cancelled, "キャンセル");
		MapScreen.returnTo(list, cancelled);
		assertEquals("朝の釣り", line1.Name_Get());
		// Cancel discards both the new name and the new area.
		assertEquals(1002, line1.FSNG_AREA_ID_Get());
	}

	@Test
	public void theListRecreatedWhileTheEditorIsOpenTakesItsResultAndDeletesTheRightRowOfTwoNamedAlike() throws Exception {
		MapScreen screen = twoTracks();
		MapScreen.fix(34.5, 139.0, 5);
		shadowOf(screen.activity).clickMenuItem(1000);
		// A third track is recorded at 34.5, 139.0, so the list has three rows and row 2 is the
		// newest.
		shadowOf(screen.activity).clickMenuItem(1001);
		shadowOf(screen.activity).clickMenuItem(1002);
		ActivityController<ACT_TRAK_EDIT> controller = Robolectric.buildActivity(ACT_TRAK_EDIT.class,
				shadowOf(screen.activity).getNextStartedActivity()).setup();
		select(controller.get(), 2);
		MapScreen.press(controller.get(), "編集");
		ACT_TRACK_EDIT editor = MapScreen.open(controller.get(), ACT_TRACK_EDIT.class);
		// The list is recreated while the editor is open, and the editor's result must reach the
		// new instance.
		controller.recreate();
		ACT_TRAK_EDIT list = controller.get();
		((EditText) editor.findViewById(R.id.id_Name)).setText("Line 1");
		MapScreen.press(editor, "保存");
		MapScreen.returnTo(list, editor);
		assertEquals("Line 1", text(list, R.id.textView2));

		MapScreen.press(list, "削除");
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ListView rows = (ListView) list.findViewById(R.id.listView1);
		assertEquals("Line 1", rows.getItemAtPosition(0));
		assertEquals("Line 2", rows.getItemAtPosition(1));
		assertEquals("Line 2", MapScreen.data().TRACKING_Get().TRCK_Ary_Get().get(1).Name_Get());
	}
}

/*
 * Drives the options screen under Robolectric and checks that each of its six list rows changes
 * the shared map data, what the map draws, and what comes back after a restart. Before each test,
 * openOptions starts the map screen, opens the options activity with menu item 1010, and keeps
 * both. A row click then either shows an alert dialog, which dialog and answer reach, or starts a
 * sub-activity that MapScreen.open builds. Cancel paths must leave values as they were. Save paths
 * are checked by pausing the map controller and calling restartApp, so a value only counts as
 * stored if the restart brings it back.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Location;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	/**
	 * Both are rebuilt before every test; m_Options was started from m_Screen, so the rows act on
	 * the same data object the map uses.
	 */
	private MapScreen m_Screen;
	private ACT_OPTION_MAIN m_Options;

	@Before
	public void openOptions() throws Exception {
		m_Screen = MapScreen.start();
		// Menu item 1010 starts the options activity; MapScreen.open then builds that started
		// intent into a live activity whose views can be searched.
		shadowOf(m_Screen.activity).clickMenuItem(1010);
		m_Options = MapScreen.open(m_Screen.activity, ACT_OPTION_MAIN.class);
	}

	private void row(int ex_Row) {
		ListView rows = (ListView) m_Options.findViewById(R.id.listView1);
		// The row index is passed as both position and id, and the child view at that index must
		// already be laid out.
		rows.performItemClick(rows.getChildAt(ex_Row), ex_Row, ex_Row);
		// Idling runs whatever the click posted, so the dialog or started activity exists before
		// the test looks for it.
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog dialog() {
		// This is the most recently shown dialog, so after a row click it is the one that row
		// opened.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void answer(int ex_Button) {
		dialog().getButton(ex_Button).performClick();
		// Work the button handler posts runs before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theListHasSixRows() {
		ListView rows = (ListView) m_Options.findViewById(R.id.listView1);
		assertEquals(6, rows.getCount());
		// The font-size row must sit at position 5, because the font test clicks row 5.
		assertEquals("文字の大きさ", ((java.util.Map<?, ?>) rows.getItemAtPosition(5)).get("title"));
	}

	@Test
	public void theDataFolderDialogFillsPresetsMovesTheFolderAndDeletesOnRequest() throws Exception {
		// The data folder is filled with an area map, one point mark made with toggleButton5 and
		// one track recorded between menu items 1000 and 1001, so the later steps have something
		// to delete, reload and move.
		MapScreen.writeAreaMap(35.0, 139.0);
		MapScreen.fix(35.0, 139.0, 5);
		m_Screen.click(R.id.toggleButton5);
		shadowOf(m_Screen.activity).clickMenuItem(1000);
		shadowOf(m_Screen.activity).clickMenuItem(1001);
		MAP2_DATA data = MapScreen.data();
		String first = data.Base_Path_Get();

		row(0);
		EditText path = (EditText) dialog().findViewById(R.id.editText1);
		// The path field opens holding the current base path.
		assertEquals(first, path.getText().toString());
		((android.widget.RadioButton) dialog().findViewById(R.id.radio0)).performClick();
		// Each preset radio button rewrites the field: radio0 with the external storage directory,
		// radio2 with the internal path that Base_Path_Int_Get reports.
		assertEquals(Environment.getExternalStorageDirectory().getPath(), path.getText().toString());
		((android.widget.RadioButton) dialog().findViewById(R.id.radio2)).performClick();
		assertEquals(data.Base_Path_Int_Get(), path.getText().toString());
		// Cancel must leave the base path and the single mark untouched, even though the field now
		// shows another path.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(first, data.Base_Path_Get());
		assertEquals(1, data.MARK_Ary_Get().size());

		row(0);
		((CheckBox) dialog().findViewById(R.id.checkBox1)).setChecked(true);
		((CheckBox) dialog().findViewById(R.id.checkBox2)).setChecked(true);
		// With both check boxes ticked, OK empties the marks and the tracks.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, data.MARK_Ary_Get().size());
		assertEquals(0, data.TRACKING_Get().TRCK_Ary_Get().size());
		row(0);
		// OK with nothing ticked leaves the area map loaded, with the four items the test expects
		// from writeAreaMap.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(4, data.AREA_MAP_Get().m_ItemAry.size());

		// This mark exists only in the old folder: once the path changes to other, the mark list
		// is read from the new folder and comes back empty.
		m_Screen.click(R.id.toggleButton5);
		String other = new File(RuntimeEnvironment.getApplication().getFilesDir(), "other").getPath();
		row(0);
		((EditText) dialog().findViewById(R.id.editText1)).setText(other);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(other, data.Base_Path_Get());
		assertEquals(0, data.MARK_Ary_Get().size());
		m_Screen.click(R.id.toggleButton5);
		// Pausing the map writes the marks, so the mark file now appears under
		// other/Uncle_KEI_APP/APP_MAP2.
		m_Screen.controller.pause();
		assertTrue(new File(other, "Uncle_KEI_APP/APP_MAP2/MRK_000.mark000").exists());
		// The restarted data reads the moved base path back.
		assertEquals(other, MapScreen.restartApp().Base_Path_Get());
	}

	@Test
	public void theLatLongFormatChangesTheToolbarAndTheDialogs() throws Exception {
		row(1);
		// The format dialog opens with radio2 selected.
		assertTrue(((android.widget.RadioButton) dialog().findViewById(R.id.radio2)).isChecked());
		((android.widget.RadioButton) dialog().findViewById(R.id.radio0)).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);

		MapScreen.fix(35.25, 139.5, 5);
		// With radio0 chosen, the toolbar shows plain decimal degrees, built the same way
		// Location.convert does with format 0, e.g. 35.25 shows as N:35.25.
		assertEquals("E:" + Location.convert(139.5, 0),
				((TextView) m_Screen.activity.findViewById(R.id.textView1)).getText().toString());
		assertEquals("N:35.25", ((TextView) m_Screen.activity.findViewById(R.id.textView2)).getText().toString());
		m_Screen.controller.pause();
		// The choice survives a restart as value 0, the index of radio0.
		assertEquals(0, MapScreen.restartApp().OPTIONS_LatiFormat_Get());
	}

	@Test
	public void fishingAreaDisplayOnAndOffReachTheMap() throws Exception {
		// Zoom 13, centred on 35.32, 139.63 (35320000 and 139630000 microdegrees), is where the
		// fishing-area label 釣り場11 would be drawn.
		m_Screen.zoomTo(13);
		m_Screen.map.getController().animateTo(new GeoPoint(35320000, 139630000));
		row(2);
		// Area display starts switched on, shown by radio0.
		assertTrue(((android.widget.RadioButton) dialog().findViewById(R.id.radio0)).isChecked());
		((android.widget.RadioButton) dialog().findViewById(R.id.radio1)).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(m_Screen.draw().texts.contains("釣り場11"));

		row(2);
		((android.widget.RadioButton) dialog().findViewById(R.id.radio0)).performClick();
		// Choosing radio0 again and then cancelling must keep the areas hidden.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(m_Screen.draw().texts.contains("釣り場11"));
		m_Screen.controller.pause();
		// The stored enable flag is 0 after display was turned off with radio1.
		assertEquals(0, MapScreen.restartApp().OPTIONS_AreaDisp_Enable_Get());
	}

	@Test
	public void theZoomLevelsScreenShowsAndStoresTheLevels() throws Exception {
		row(3);
		ACT_ZOOM_LEVEL levels = MapScreen.open(m_Options, ACT_ZOOM_LEVEL.class);
		// The spinners are, in order, marker minimum, track minimum, fishing-area maximum and
		// fishing-area minimum; a spinner position equals the zoom level it stands for.
		int[] ids = { R.id.id_ZoomLevel_Min1, R.id.id_ZoomLevel_Min2, R.id.id_ZoomLevel_Max3, R.id.id_ZoomLevel_Min3 };
		int[] shown = new int[4];
		for (int i = 0; i < 4; i++) shown[i] = ((Spinner) levels.findViewById(ids[i])).getSelectedItemPosition();
		assertEquals("[11, 13, 15, 12]", java.util.Arrays.toString(shown));
		MapScreen.press(levels, "マーカーを全て表示");
		MapScreen.press(levels, "軌跡を全て表示");
		// The show-all buttons change only the screen, so the stored marker minimum stays 11 until
		// Save is pressed.
		assertEquals(11, MapScreen.data().MARK_Ary_Get().OPT_DISP_ZoomLevel_Get().Limit_Min_Get());
		MapScreen.press(levels, "キャンセル");
		assertEquals(11, MapScreen.data().MARK_Ary_Get().OPT_DISP_ZoomLevel_Get().Limit_Min_Get());

		row(3);
		levels = MapScreen.open(m_Options, ACT_ZOOM_LEVEL.class);
		MapScreen.press(levels, "マーカーを全て表示");
		MapScreen.press(levels, "軌跡を全て表示");
		((Spinner) levels.findViewById(R.id.id_ZoomLevel_Max3)).setSelection(18);
		((Spinner) levels.findViewById(R.id.id_ZoomLevel_Min3)).setSelection(9);
		MapScreen.press(levels, "保存");
		m_Screen.controller.pause();
		BoatNAVI_OPTIONS restored = MapScreen.restartApp().OPTIONS_Get();
		// Show-all stores minimum 0 for both markers and tracks.
		assertEquals(0, restored.ZOOMLEVEL_Marker_Get().Limit_Min_Get());
		assertEquals(0, restored.ZOOMLEVEL_Track_Get().Limit_Min_Get());
		assertEquals(18, restored.ZOOMLEVEL_FishArea_Get().Limit_Max_Get());
		assertEquals(9, restored.ZOOMLEVEL_FishArea_Get().Limit_Min_Get());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theBoatSizeBarSetsTheSizeOfTheBoatOnTheMap() throws Exception {
		m_Screen.click(R.id.toggleButton1);
		MapScreen.fix(35.0, 139.0, 5);
		MapScreen.fix(35.00003, 139.0, 5);
		// The width of the red boat path at the stored size of 10 is the baseline for the size
		// check.
		float before = m_Screen.draw().pathBounds(Color.RED).width();
		row(4);
		SeekBar bar = (SeekBar) dialog().findViewById(R.id.seekBar1);
		// The bar spans 0 to 20 and sits at 0 while the size is 10, so size = progress + 10.
		assertEquals(20, bar.getMax());
		assertEquals(0, bar.getProgress());
		bar.setProgress(20);
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Cancel keeps 10 even though the bar was moved to 20.
		assertEquals(10, MapScreen.data().OPTIONS_Get().BoatSize_Get());

		row(4);
		((SeekBar) dialog().findViewById(R.id.seekBar1)).setProgress(20);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Progress 20 gives 20 + 10 = 30.
		assertEquals(30, MapScreen.data().OPTIONS_Get().BoatSize_Get());
		android.graphics.RectF boat = m_Screen.draw().pathBounds(Color.RED);
		// Going from size 10 to 30 should make the boat three times as wide, within one pixel.
		assertEquals(before * 3, boat.width(), 1);
		assertTrue(boat.height() > boat.width());
	}

	@Test
	public void theFontSizeBarsSaveCancelOrGoBackToStandard() throws Exception {
		K_FONT_ARY fonts = MapScreen.data().OPTIONS_Get().FONT_ARY_Get();
		row(5);
		ACT_OPTION_FONT_SIZE sizes = MapScreen.open(m_Options, ACT_OPTION_FONT_SIZE.class);
		SeekBar first = (SeekBar) sizes.findViewById(R.id.seekBar1);
		SeekBar last = (SeekBar) sizes.findViewById(R.id.seekBar9);
		// Font 0 is 24 while its bar shows 14, so size = progress + 10; the ninth bar at 10 stands
		// for 20.
		assertEquals(14, first.getProgress());
		assertEquals(10, last.getProgress());
		first.setProgress(40);
		MapScreen.press(sizes, "キャンセル");
		// Cancel leaves font 0 at 24.
		assertEquals(24, fonts.get(0).Size_Get(), 0);

		row(5);
		sizes = MapScreen.open(m_Options, ACT_OPTION_FONT_SIZE.class);
		((SeekBar) sizes.findViewById(R.id.seekBar1)).setProgress(40);
		((SeekBar) sizes.findViewById(R.id.seekBar9)).setProgress(5);
		MapScreen.press(sizes, "保存");
		// Progress 40 saves 50 and progress 5 saves 15.
		assertEquals(50, fonts.get(0).Size_Get(), 0);
		assertEquals(15, fonts.get(8).Size_Get(), 0);
		m_Screen.controller.pause();
		assertEquals(50, MapScreen.restartApp().OPTIONS_Get().FONT_ARY_Get().get(0).Size_Get(), 0);

		row(5);
		sizes = MapScreen.open(m_Options, ACT_OPTION_FONT_SIZE.class);
		MapScreen.press(sizes, "標準");
		// Standard moves the first bar back to 14, that is size 24.
		assertEquals(14, ((SeekBar) sizes.findViewById(R.id.seekBar1)).getProgress());
	}
}

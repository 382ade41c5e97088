/*
 * Opens the mark editor the way a user does, from the neutral button of a tapped mark's dialog. It
 * checks that the editor shows the mark in the chosen latitude format, that Save writes typed
 * values into the marks file, and that Cancel changes nothing. m_Screen keeps the map screen so a
 * test can pause it after editing, which writes the file.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MarkEditTest {
	private MapScreen m_Screen;

	/** Two marks, P1 in fishing area 1010 and P2, and the editor opened on P2 from its dialog. */
	private ACT_MARK_EDIT editSecondMark(int ex_Format) throws Exception {
		// The format is set before start so that both the editor's display and its parsing use it.
		MapScreen.data().OPTIONS_LatiFormat_Set(ex_Format);
		m_Screen = MapScreen.startWithMarks(new double[] { 35.33258, 139.6406 }, new double[] { 35.335, 139.643 });
		MapScreen.data().MARK_Ary_Get().get(1).Depth_Set(7.5f);
		Point mark = m_Screen.pixels(35.335, 139.643);
		// The tap lands right on P2's pixel, so the dialog opened is P2's.
		m_Screen.tap(mark.x, mark.y);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		return MapScreen.open(m_Screen.activity, ACT_MARK_EDIT.class);
	}

	private static EditText edit(ACT_MARK_EDIT ex_Editor, int ex_Id) {
		return (EditText) ex_Editor.findViewById(ex_Id);
	}

	private static Spinner spinner(ACT_MARK_EDIT ex_Editor, int ex_Id) {
		return (Spinner) ex_Editor.findViewById(ex_Id);
	}

	@Test
	public void theMarkEditorShowsTheMarkAndSavesTypedValuesIntoTheMarksFile() throws Exception {
		ACT_MARK_EDIT editor = editSecondMark(1);
		LogiLati place = new LogiLati(new K_G_POINT(35.335, 139.643), 1);
		assertEquals("P2", edit(editor, R.id.id_Name).getText().toString());
		assertEquals(place.Str_Lati_Get(), edit(editor, R.id.id_Edit_Lati).getText().toString());
		assertEquals(place.Str_Logi_Get(), edit(editor, R.id.id_Edit_Logi).getText().toString());
		assertEquals("7.5", edit(editor, R.id.editText2).getText().toString());
		// The area spinner preselects the area named 釣り場11 for this mark.
		assertEquals("釣り場11", spinner(editor, R.id.spinner4).getSelectedItem());
		assertEquals(0, spinner(editor, R.id.spinner1).getSelectedItemPosition());
		assertTrue(((TextView) editor.findViewById(R.id.textView4)).getText().toString().length() > 8);

		edit(editor, R.id.id_Name).setText("岩場");
		// In format 1, S:33:30 reads as -33.5 and E:130:15.5 as 130 + 15.5/60 = 130.258333.
		edit(editor, R.id.id_Edit_Lati).setText("S:33:30");
		edit(editor, R.id.id_Edit_Logi).setText("E:130:15.5");
		spinner(editor, R.id.spinner1).setSelection(5);
		// Spinner positions map straight to stored values: type 5, area 0, symbol 2 and bottom 6.
		spinner(editor, R.id.spinner4).setSelection(0);
		spinner(editor, R.id.spinner2).setSelection(2);
		edit(editor, R.id.editText1).setText("メバル");
		// A depth that is not a number leaves the stored depth at 7.5.
		edit(editor, R.id.editText2).setText("深い");
		spinner(editor, R.id.spinner3).setSelection(6);
		MapScreen.press(editor, "保存");
		// Pausing the map screen writes the marks file that is read back below.
		m_Screen.controller.pause();

		K_MARK_Ary saved = new K_MARK_Ary();
		saved.Load(new APP_DATA_FILE(MapScreen.data().Base_Path_Get(), "APP_MAP2"));
		K_MARK mark = saved.get(1);
		assertEquals("岩場", mark.getTitle());
		assertEquals(-33.5, mark.K_G_POINT_Get().Lati_Get(), 1E-9);
		assertEquals(130.25833333, mark.K_G_POINT_Get().Logi_Get(), 1E-6);
		assertEquals(5, mark.PntType_Get());
		assertEquals(0, mark.FSNG_AREA_ID_Get());
		assertEquals(2, mark.Symbl_Indx_Get());
		assertEquals("メバル", mark.FishName_Get());
		assertEquals(7.5f, mark.Depth_Get(), 0);
		assertEquals(6, mark.BotmType_Get());
		// The other mark, P1, is left untouched.
		assertEquals("P1", saved.get(0).getTitle());
	}

	@Test
	public void cancelLeavesTheMarkAsItWas() throws Exception {
		ACT_MARK_EDIT editor = editSecondMark(2);
		edit(editor, R.id.id_Name).setText("x");
		// Even a valid format 2 position is thrown away on cancel.
		edit(editor, R.id.id_Edit_Lati).setText("N:1:2:3");
		edit(editor, R.id.editText2).setText("3");
		MapScreen.press(editor, "キャンセル");

		// Cancel is checked in memory: the mark keeps its title, latitude and depth.
		K_MARK mark = MapScreen.data().MARK_Ary_Get().get(1);
		assertEquals("P2", mark.getTitle());
		assertEquals(35.335, mark.K_G_POINT_Get().Lati_Get(), 1E-9);
		assertEquals(7.5f, mark.Depth_Get(), 0);
	}
}

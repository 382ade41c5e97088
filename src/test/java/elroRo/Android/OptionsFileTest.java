/*
 * Writes raw options files of three versions and loads each one. It checks that the same bytes
 * land in different fields as the version grows, and that fields a version lacks keep their
 * defaults. It then saves and reloads the newest layout.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataOutputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OptionsFileTest {
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	/** An options file of the given version: the header, format 0, then ints 1 to 8. */
	private BoatNAVI_OPTIONS load(APP_DATA_FILE ex_File, int ex_Version) throws Exception {
		// The layout is two header ints, the version, then 0, 0, 1, the ints 11 to 18, and a
		// trailing 0.
		DataOutputStream out = new DataOutputStream(new FileOutputStream(ex_File.FullPath_Get("OPT_000.option000")));
		out.writeInt(20120623);
		out.writeInt(1974);
		out.writeInt(ex_Version);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(1);
		for (int value = 1; value <= 8; value++) out.writeInt(value + 10);
		out.writeInt(0);
		out.close();
		BoatNAVI_OPTIONS options = new BoatNAVI_OPTIONS();
		options.Load(ex_File);
		return options;
	}

	@Test
	public void eachVersionReadsOnlyTheFieldsItHas() throws Exception {
		APP_DATA_FILE file = new APP_DATA_FILE(m_Folder.getRoot().getPath(), "APP_MAP2");
		BoatNAVI_OPTIONS first = load(file, 0x00010000);
		assertEquals(0, first.LatDisp_Format_Get());
		// Version 0x00010000 reads the sixth int, 1, as the area display flag and 11 as the marker
		// zoom minimum.
		assertEquals(1, first.AreaDisp_Enable_Get());
		assertEquals(11, first.ZOOMLEVEL_Marker_Get().Limit_Min_Get());

		BoatNAVI_OPTIONS second = load(file, 0x00010001);
		// Version 0x00010001 shifts by one field: area display reads 11 and the marker minimum 12,
		// while boat size, absent from the file, stays 10.
		assertEquals(11, second.AreaDisp_Enable_Get());
		assertEquals(12, second.ZOOMLEVEL_Marker_Get().Limit_Min_Get());
		assertEquals(17, second.ZOOMLEVEL_FishArea_Get().Limit_Max_Get());
		assertEquals(10, second.BoatSize_Get());

		BoatNAVI_OPTIONS third = load(file, 0x00010002);
		// Version 0x00010002 reads boat size 18 from the file; font 0's size of 24 is not among
		// the written values.
		assertEquals(18, third.BoatSize_Get());
		assertEquals(24, third.FONT_ARY_Get().get(0).Size_Get(), 0);

		third.BoatSize_Set(22);
		third.LatDisp_Format_Set(1);
		third.FONT_ARY_Get().get(8).Size_Set(33);
		// Saving writes the current layout, so the changed values come back on reload.
		third.Save(file);
		BoatNAVI_OPTIONS again = new BoatNAVI_OPTIONS();
		again.Load(file);
		assertEquals(22, again.BoatSize_Get());
		assertEquals(1, again.LatDisp_Format_Get());
		assertEquals(33, again.FONT_ARY_Get().get(8).Size_Get(), 0);
	}
}

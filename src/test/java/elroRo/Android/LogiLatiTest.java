/*
 * Checks LogiLati both ways: formats 0, 1 and 2 print a point with a hemisphere letter and parse
 * back to the same signed degrees, and typed text parses with or without a prefix.
 */
package elroRo.Android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogiLatiTest {
	@Test
	public void textInEachFormatCarriesTheHemisphereAndReadsBackToThePlace() {
		K_G_POINT south_west = new K_G_POINT(-35.675, -139.5125);
		for (int format = 0; format <= 2; format++) {
			LogiLati text = new LogiLati(south_west, format);
			assertEquals(-35.675, LogiLati.Convert(text.Str_Lati_Get(), format), 1E-6);
			assertEquals(-139.5125, LogiLati.Convert(text.Str_Logi_Get(), format), 1E-6);
		}
		LogiLati north_east = new LogiLati(new K_G_POINT(35.675, 139.5125), 1);
		// Format 1 is degrees and decimal minutes: 0.675 of a degree is 40.5 minutes, and 0.5125
		// is 30.75.
		assertEquals("N:35:40.5", north_east.Str_Lati_Get());
		assertEquals("E:139:30.75", north_east.Str_Logi_Get());
	}

	@Test
	public void typedTextIsReadInTheChosenFormatWithOrWithoutAPrefix() {
		// Format 2 adds seconds: 35 + 10/60 + 30/3600 = 35.175, and a lower-case prefix is
		// accepted.
		assertEquals(35.175, LogiLati.Convert("n:35:10:30", 2), 1E-9);
		assertEquals(-135.5, LogiLati.Convert("W:135:30", 1), 1E-9);
		assertEquals(-0.5, LogiLati.Convert("s:0:30", 1), 1E-9);
		assertEquals(139.25, LogiLati.Convert("139.25", 0), 1E-9);
		// A format outside 0 to 2 reads as 0.
		assertEquals(0.0, LogiLati.Convert("139.25", 3), 0);
	}
}

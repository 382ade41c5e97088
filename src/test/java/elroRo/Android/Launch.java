/*
 * Builds the launcher activity from the package's launch intent and idles the main looper so
 * posted work finishes. It then prints the text of each child in the rows holding textView1 and
 * toggleButton1, and draws the whole decor view into a bitmap saved as PNG.
 */
package elroRo.Android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would: the launcher activity named by the manifest, run to resumed
 * on a phone-sized screen. Prints the toolbar and saves a picture of the screen to
 * target/screen.png. Run with:
 * mvn -q test -Dtest=Launch -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Launch {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is taken from the launch intent, so whatever activity the manifest names as
		// launcher is the one started.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		ShadowLooper.idleMainLooper();

		View decor = activity.getWindow().getDecorView();
		Print_Texts(activity.findViewById(R.id.textView1).getParent());
		Print_Texts(activity.findViewById(R.id.toggleButton1).getParent());
		// The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour, and
		// quality 100 has no effect since PNG is lossless.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png.getAbsolutePath());
	}

	/**
	 * row must be a ViewGroup whose every child is a TextView (buttons are TextViews), or the
	 * casts throw.
	 */
	private static void Print_Texts(Object row) {
		ViewGroup group = (ViewGroup) row;
		StringBuilder line = new StringBuilder("toolbar:");
		for (int i = 0; i < group.getChildCount(); i++) {
			line.append(" [").append(((TextView) group.getChildAt(i)).getText()).append("]");
		}
		System.out.println(line);
	}
}

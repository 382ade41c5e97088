package elroRo.Android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.MapView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Drives the app as a user and its host do: launcher, fixes, taps, and what the map draws. */
final class MapScreen {
	final ActivityController<? extends Activity> controller;
	final ACT_Boat_NAVI activity;
	final MapView map;

	private MapScreen(ActivityController<? extends Activity> ex_Controller) {
		controller = ex_Controller;
		activity = (ACT_Boat_NAVI) ex_Controller.get();
		map = (MapView) activity.findViewById(R.id.map);
	}

	/** Starts the activity that the manifest names as launcher. */
	static MapScreen start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MapScreen screen = new MapScreen(Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup());
		ShadowLooper.idleMainLooper();
		return screen;
	}

	/**
	 * Starts the map with center lock on at zoom 14 and puts a mark, with the point button, at a
	 * fix on each place given as {latitude, longitude}.
	 */
	static MapScreen startWithMarks(double[]... ex_Places) throws Exception {
		MapScreen screen = start();
		screen.click(R.id.toggleButton1);
		screen.zoomTo(14);
		for (double[] place : ex_Places) {
			fix(place[0], place[1], 5);
			screen.click(R.id.toggleButton5);
		}
		return screen;
	}

	/** Where a place is on the screen now. */
	Point pixels(double ex_Lati, double ex_Logi) {
		return map.getProjection().toPixels(new K_G_POINT(ex_Lati, ex_Logi).GeoPoint_Get(), null);
	}

	/** A new start of the app's process: the application builds and loads its data again. */
	static MAP2_DATA restartApp() {
		Boat_NAVI_APP app = (Boat_NAVI_APP) RuntimeEnvironment.getApplication();
		app.onCreate();
		return app.MAIN_DATA_Get();
	}

	static MAP2_DATA data() {
		return ((Boat_NAVI_APP) RuntimeEnvironment.getApplication()).MAIN_DATA_Get();
	}

	/** The folder the app keeps its data files in. */
	static File dataDir() {
		return new File(data().Base_Path_Get() + "/Uncle_KEI_APP/APP_MAP2");
	}

	/**
	 * Writes Area1006.AreaMap in the layout that K_AREA_MAP and the D_ITEM_* items read: a depth
	 * line "12m", a rocky seabed, a prohibited area "禁止区域" and a limit line "境界線", around
	 * the given point.
	 */
	static void writeAreaMap(double ex_Lati, double ex_Logi) throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dataDir(), "Area1006.AreaMap")));
		out.write(new byte[128 + 64]);
		out.writeInt(4);
		Item_Head(out, D_ITEM.eITEM_ID_DEPTH_LINE);
		out.writeInt(0x0000A0);
		out.writeInt(0);
		out.writeInt(2);
		out.writeInt(0);
		out.writeDouble(12.0);
		out.writeInt(-1);
		out.writeInt(0);
		Points(out, ex_Lati, ex_Logi, 0.002, 0, 0.002);
		for (int id : new int[] { D_ITEM.eITEM_ID_SEABED_ROCKY, D_ITEM.eITEM_ID_PROHIBIT }) {
			Item_Head(out, id);
			out.write(new byte[8 * 4]);
			Points(out, ex_Lati, ex_Logi, -0.001, 0.001, 0.001);
			if (id == D_ITEM.eITEM_ID_PROHIBIT) out.writeUTF("禁止区域");
		}
		Item_Head(out, D_ITEM.eITEM_ID_LIMIT_LINE);
		out.write(new byte[9 * 4]);
		for (double d : new double[] { -0.001, 0.001 }) {
			out.writeDouble(ex_Logi + d);
			out.writeDouble(ex_Lati - 0.001);
		}
		out.writeUTF("境界線");
		out.close();
	}

	private static void Item_Head(DataOutputStream ex_Out, int ex_Id) throws IOException {
		ex_Out.writeInt(ex_Id);
		ex_Out.writeInt(0);
		ex_Out.write(new byte[24]);
	}

	/** A count, then three points (longitude, latitude) along a line from d0 to d2. */
	private static void Points(DataOutputStream ex_Out, double ex_Lati, double ex_Logi,
			double ex_D0, double ex_D1, double ex_D2) throws IOException {
		ex_Out.writeInt(3);
		for (double d : new double[] { ex_D0, ex_D1, ex_D2 }) {
			ex_Out.writeDouble(ex_Logi + d);
			ex_Out.writeDouble(ex_Lati + d / 2);
		}
	}

	/** A GPS fix; fixes come at least 2 s apart, as the app asks for them. */
	static void fix(double ex_Lati, double ex_Logi, float ex_Accuracy) {
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(ex_Lati);
		location.setLongitude(ex_Logi);
		location.setAccuracy(ex_Accuracy);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		ShadowLooper.idleMainLooper();
	}

	/** Builds the activity that ex_From started last, as the host would start it. */
	static <T extends Activity> T open(Activity ex_From, Class<T> ex_Class) {
		Intent intent = shadowOf(ex_From).getNextStartedActivity();
		if (!ex_Class.getName().equals(intent.getComponent().getClassName())) throw new AssertionError(intent);
		return Robolectric.buildActivity(ex_Class, intent).setup().get();
	}

	/** Hands the result of ex_Done, now finished, back to the activity that started it. */
	static void returnTo(Activity ex_From, Activity ex_Done) {
		if (!ex_Done.isFinishing()) throw new AssertionError("still open");
		shadowOf(ex_From).receiveResult(ex_Done.getIntent(), shadowOf(ex_Done).getResultCode(),
				shadowOf(ex_Done).getResultIntent());
	}

	static void click(Activity ex_Activity, int ex_Id) {
		ex_Activity.findViewById(ex_Id).performClick();
		ShadowLooper.idleMainLooper();
	}

	void click(int ex_Id) {
		click(activity, ex_Id);
	}

	/** Presses the button that shows ex_Word. */
	static void press(Activity ex_Activity, String ex_Word) {
		ArrayList<View> found = new ArrayList<View>();
		ex_Activity.getWindow().getDecorView().findViewsWithText(found, ex_Word, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (ex_Word.equals(((android.widget.TextView) view).getText().toString())) view.performClick();
		}
		ShadowLooper.idleMainLooper();
	}

	void zoomTo(int ex_Level) {
		while (map.getZoomLevel() < ex_Level) map.getChildAt(0).performClick();
		while (map.getZoomLevel() > ex_Level) map.getChildAt(1).performClick();
	}

	/** A finger put down at (x, y), lifted after ex_Millis at (x + dx, y + dy). */
	void touch(float ex_X, float ex_Y, float ex_DX, float ex_DY, long ex_Millis) {
		long down = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, ex_X, ex_Y, 0));
		if (ex_DX != 0 || ex_DY != 0) map.dispatchTouchEvent(MotionEvent.obtain(down, down + ex_Millis / 2,
				MotionEvent.ACTION_MOVE, ex_X + ex_DX, ex_Y + ex_DY, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(down, down + ex_Millis, MotionEvent.ACTION_UP,
				ex_X + ex_DX, ex_Y + ex_DY, 0));
		ShadowLooper.idleMainLooper();
	}

	void tap(float ex_X, float ex_Y) {
		touch(ex_X, ex_Y, 0, 0, 100);
	}

	Drawn draw() {
		Drawn canvas = new Drawn(map.getWidth(), map.getHeight());
		map.draw(canvas);
		return canvas;
	}

	/** A canvas that keeps what is drawn on it: texts, and the colour of each shape. */
	static final class Drawn extends Canvas {
		final List<String> texts = new ArrayList<String>();
		/** Each circle as {colour, x, y}. */
		final List<int[]> circles = new ArrayList<int[]>();
		final List<Integer> paths = new ArrayList<Integer>();
		final List<RectF> pathBounds = new ArrayList<RectF>();
		final List<Integer> lines = new ArrayList<Integer>();
		final List<Integer> rects = new ArrayList<Integer>();
		int background;

		boolean hasCircle(int ex_Color) {
			for (int[] circle : circles) if (circle[0] == ex_Color) return true;
			return false;
		}

		/** The bounds of the first path drawn in ex_Color. */
		RectF pathBounds(int ex_Color) {
			return pathBounds.get(paths.indexOf(ex_Color));
		}

		private final int m_Width;
		private final int m_Height;

		Drawn(int ex_Width, int ex_Height) {
			m_Width = ex_Width;
			m_Height = ex_Height;
		}

		@Override public int getWidth() { return m_Width; }
		@Override public int getHeight() { return m_Height; }
		@Override public void drawColor(int color) { background = color; }
		@Override public void drawText(String text, float x, float y, Paint paint) { texts.add(text); }
		@Override public void drawCircle(float cx, float cy, float r, Paint paint) { circles.add(new int[] { paint.getColor(), (int) cx, (int) cy }); }
		@Override public void drawPath(Path path, Paint paint) {
			paths.add(paint.getColor());
			RectF bounds = new RectF();
			path.computeBounds(bounds, true);
			pathBounds.add(bounds);
		}
		@Override public void drawLine(float x0, float y0, float x1, float y1, Paint paint) { lines.add(paint.getColor()); }
		@Override public void drawRect(android.graphics.Rect r, Paint paint) { rects.add(paint.getColor()); }
		@Override public void drawRect(RectF r, Paint paint) { rects.add(paint.getColor()); }
	}
}

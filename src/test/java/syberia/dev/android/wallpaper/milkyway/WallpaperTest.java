/*
 * Robolectric tests that run the wallpaper service. start creates the service and an engine, takes
 * the renderer by reflection and calls its surface callbacks with the RecordingGL context at
 * 1080x1920, since no GL thread runs here. drawFrame clears the recorded calls and draws one
 * frame, so each check sees only that frame. The tests count and inspect the recorded calls for
 * the texture of each body, orbit lines against orbitsOn, touch rotation, settings read at each
 * frame, time saved on pause, and face culling.
 */
package syberia.dev.android.wallpaper.milkyway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import syberia.dev.games.android.gl.base.GLWorld;

/**
 * Starts the wallpaper as the system does and draws its frames through RecordingGL, as the GL
 * thread would.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final RecordingGL gl = new RecordingGL();
	private WallpaperMilkyWay service;
	private WallpaperService.Engine engine;

	private void start() {
		service = Robolectric.setupService(WallpaperMilkyWay.class);
		engine = service.onCreateEngine();
		GLWorld renderer = ReflectionHelpers.getField(service, "renderer");
		// The EGL config is passed as null.
		renderer.onSurfaceCreated(gl.gl, null);
		renderer.onSurfaceChanged(gl.gl, 1080, 1920);
	}

	private void drawFrame() {
		// Clearing first also drops the calls made by start.
		gl.calls.clear();
		GLWorld renderer = ReflectionHelpers.getField(service, "renderer");
		renderer.onDrawFrame(gl.gl);
	}

	private SolarSystem solarSystem() {
		return ReflectionHelpers.getField(service, "milkyway");
	}

	/**
	 * This is the file the settings screen writes. commit writes it synchronously, so the next
	 * frame can see an edit.
	 */
	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(WallpaperMilkyWay.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * call[1] is the first GL argument, the draw mode, since call[0] holds the method name.
	 */
	private int orbitLines() {
		int lines = 0;
		for (Object[] call : gl.named("glDrawArrays"))
			if (call[1].equals(GL10.GL_LINES))
				lines++;
		return lines;
	}

	@After
	public void end() {
		// Tests that never call start leave engine null.
		if (engine != null)
			engine.onDestroy();
	}

	@Test
	public void startDrawsEveryBodyWithItsOwnTexture() {
		start();
		drawFrame();
		List<Integer> bound = new ArrayList<Integer>();
		int texture = 0;
		for (Object[] call : gl.calls) {
			if (call[0].equals("glBindTexture"))
				texture = (Integer) call[2];
			// Each draw records the texture bound at that moment.
			if (call[0].equals("glDrawElements"))
				bound.add(texture);
		}
		// Background quad, Sun, Mercury, Venus, Earth, Moon, Mars, Jupiter.
		assertEquals(8, bound.size());
		// RecordingGL hands out rising names, so 8 distinct names means every body got its own
		// texture.
		assertEquals(8, new HashSet<Integer>(bound).size());
		// For glDrawElements, call[2] is the index count. The first draw uses 6 indices, the two
		// triangles of the background quad.
		assertEquals(6, gl.named("glDrawElements").get(0)[2]);
		assertEquals(2, gl.named("glDrawArrays").size());
	}

	@Test
	public void orbitsFollowKeplerAndTheirLinesFollowTheSetting() {
		assertArrayEquals(new double[] { 0, 0, 0 }, new Sun(14).currentLocation(123), 0);
		PlanetMars mars = new PlanetMars(100, 1);
		double[] before = mars.currentLocation(10).clone();
		// A position must repeat after one full orbital period, within 1e-6.
		assertArrayEquals(before, mars.currentLocation(10 + mars.getOrbitPeriod()), 1e-6);
		PlanetEarth earth = new PlanetEarth(70, 5);
		for (double day : new double[] { 0, 100 }) {
			double[] e = earth.currentLocation(day).clone();
			double[] m = earth.getSatellite().currentLocation(day);
			double distance = Math.sqrt(Math.pow(m[0] - e[0], 2) + Math.pow(m[1] - e[1], 2) + Math.pow(m[2] - e[2], 2));
			// The Moon must stay within 15 ± 15*0.0549 of Earth, about 14.18 to 15.82, on both
			// days.
			assertEquals(15, distance, 15 * 0.0549 + 1e-9);
		}

		start();
		// Toggling orbitsOn between frames gives 5 line draws and then 0, so the setting is read
		// on every frame.
		settings().edit().putBoolean("orbitsOn", true).commit();
		drawFrame();
		assertEquals(5, orbitLines());
		settings().edit().putBoolean("orbitsOn", false).commit();
		drawFrame();
		assertEquals(0, orbitLines());
	}

	@Test
	public void dragTurnsTheView() {
		start();
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		// A clear FLAG_NOT_TOUCHABLE bit means the engine receives touch events.
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// The drag is 160 pixels along x and none along y.
		engine.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 260, 100, 0));
		drawFrame();
		List<Object[]> turns = gl.named("glRotatef");
		// The test expects the 160-pixel drag to turn 90 degrees about Y, while the turn about X
		// stays at -20.
		assertArrayEquals(new Object[] { "glRotatef", 90f, 0f, 1f, 0f }, turns.get(0));
		assertArrayEquals(new Object[] { "glRotatef", -20f, 1f, 0f, 0f }, turns.get(1));
	}

	private void assertMercuryAt(double day) {
		// Translations: background, view, Sun, then Mercury, with Y and Z swapped.
		Object[] mercury = gl.named("glTranslatef").get(3);
		// The test rebuilds Mercury's orbit with the arguments it expects the wallpaper to use,
		// and allows 0.5 of error.
		double[] expected = new CelestialBody(70 * 0.307499, 1).currentLocation(day);
		assertEquals((float) expected[0], (Float) mercury[1], 0.5);
		assertEquals((float) expected[2], (Float) mercury[2], 0.5);
		assertEquals((float) expected[1], (Float) mercury[3], 0.5);
	}

	@Test
	public void storedAndChangedSettingsReachTheNextFrame() {
		// These are written before start, so the stored values must be read when the wallpaper
		// starts.
		settings().edit().putString("viewMode", "2").putString("timeDay", "10").commit();
		start();
		drawFrame();
		assertEquals(1, gl.named("glMultMatrixf").size());

		settings().edit().putString("viewMode", "1").commit();
		// setTime puts the clock at the same value before each frame. A clock of 100000 is
		// expected to give day 100 with timeDay 10 and day 25 with timeDay 40, so the day count
		// falls in inverse proportion to timeDay.
		solarSystem().setTime(100000);
		drawFrame();
		// Switching to viewMode 1 drops the glMultMatrixf that viewMode 2 made.
		assertEquals(0, gl.named("glMultMatrixf").size());
		assertMercuryAt(100);

		settings().edit().putString("timeDay", "40").commit();
		solarSystem().setTime(100000);
		drawFrame();
		assertMercuryAt(25);
	}

	@Test
	public void pausingSavesTheTimeAndANewEngineGoesOnFromIt() {
		start();
		solarSystem().setTime(500000);
		engine.onVisibilityChanged(false);
		// Hiding the engine saves the time as start_time in solar_timer. The check uses >= because
		// the clock may move on.
		long saved = service.getSharedPreferences("solar_timer", Context.MODE_PRIVATE).getLong("start_time", 0);
		assertTrue(saved >= 500000);

		solarSystem().setTime(0);
		engine.onVisibilityChanged(true);
		// Showing the engine again must bring back at least the saved time, overriding the zero
		// just set.
		assertTrue(solarSystem().getTime() >= saved);

		engine.onDestroy();
		engine = service.onCreateEngine();
		// A new engine must also go on from the saved time.
		assertTrue(solarSystem().getTime() >= saved);
	}

	@Test
	public void backgroundSphereDrawsWithoutCullingAndPlanetsCullAgain() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		BackGround background = new BackGround(100, context);
		Planet earth = new Planet(new PlanetEarth(70, 5), context, null);
		// The background is drawn with one element draw and no GL_CULL_FACE enable.
		background.drawFrame(gl.gl, 0);
		assertEquals(1, gl.named("glDrawElements").size());
		assertFalse(gl.named("glEnable").stream().anyMatch(call -> call[1].equals(GL10.GL_CULL_FACE)));

		gl.calls.clear();
		// Drawing the planet must enable culling again.
		earth.drawFrame(gl.gl, 0);
		assertTrue(gl.named("glEnable").stream().anyMatch(call -> call[1].equals(GL10.GL_CULL_FACE)));
	}
}

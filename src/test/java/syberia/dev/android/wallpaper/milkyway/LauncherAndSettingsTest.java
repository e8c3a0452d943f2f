/*
 * Robolectric tests of the launcher activity and the settings screen. They check that the launcher
 * has one menu item and two buttons, which open the live wallpaper chooser and the settings
 * activity. They check that the wallpaper metadata links the service to its settings activity.
 * They also check that the settings screen writes its values into the wallpaper's preferences
 * file, and that its number field refuses values out of range or not numeric.
 */
package syberia.dev.android.wallpaper.milkyway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import syberia.dev.android.wallpaper.R;
import syberia.dev.android.wallpaper.milkyway.pref.NumberPickerPreference;

@RunWith(RobolectricTestRunner.class)
public class LauncherAndSettingsTest {

	@Test
	public void launcherOpensWithMenuAndButtons() {
		// setupActivity takes the activity through create, start and resume, so its layout and
		// action bar already exist.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertNotNull(activity.getActionBar());
		// A RoboMenu holds the items without any window, so onCreateOptionsMenu can fill it
		// directly.
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals(activity.getString(R.string.action_settings), menu.getItem(0).getTitle());

		activity.findViewById(R.id.bt_lunch).performClick();
		// getNextStartedActivity takes each started intent off the shadow's list, so each click's
		// intent is checked on its own.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, chooser.getAction());

		activity.findViewById(R.id.bt_setin).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		// The settings intent is explicit, so its component names the class.
		assertEquals(WallpaperMilkyWay2Settings.class.getName(), settings.getComponent().getClassName());
	}

	@Test
	public void wallpaperPickerOpensTheSettingsScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Only services in this package that declare the wallpaper interface match, and
		// GET_META_DATA lets WallpaperInfo read the wallpaper XML.
		Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		// The first match is taken, and the next assertion expects it to be the wallpaper service.
		ResolveInfo service = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0);
		WallpaperInfo info = new WallpaperInfo(context, service);
		assertEquals(WallpaperMilkyWay.class.getName(), info.getServiceName());
		// getSettingsActivity comes from the wallpaper's metadata XML, and it is what the system
		// picker opens.
		assertEquals(WallpaperMilkyWay2Settings.class.getName(), info.getSettingsActivity());
	}

	@SuppressWarnings("deprecation")
	@Test
	public void settingsStoreInWallpaperPreferences() {
		// The activity pointed its preference manager at the wallpaper's file, so these setters
		// are expected to write there.
		WallpaperMilkyWay2Settings activity = Robolectric.setupActivity(WallpaperMilkyWay2Settings.class);
		((CheckBoxPreference) activity.findPreference("orbitsOn")).setChecked(false);
		((ListPreference) activity.findPreference("viewMode")).setValue("4");
		((NumberPickerPreference) activity.findPreference("timeDay")).setText("20");

		// The file is read by name rather than through the activity, which proves the values
		// reached the wallpaper's file. The defaults differ from the written values, so a missing
		// key fails.
		SharedPreferences prefs = activity.getSharedPreferences(WallpaperMilkyWay.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		assertFalse(prefs.getBoolean("orbitsOn", true));
		assertEquals("4", prefs.getString("viewMode", null));
		assertEquals("20", prefs.getString("timeDay", null));
	}

	@SuppressWarnings("deprecation")
	@Test
	public void numberFieldKeepsOnlyIntegersWithinItsBounds() {
		WallpaperMilkyWay2Settings activity = Robolectric.setupActivity(WallpaperMilkyWay2Settings.class);
		NumberPickerPreference timeDay = (NumberPickerPreference) activity.findPreference("timeDay");
		// "5" is the starting value the test expects from the settings XML.
		assertEquals("5", timeDay.getText());
		timeDay.setText("50");
		assertEquals("50", timeDay.getText());
		// "0" and "51" fall just outside the accepted range, since "50" was taken. "fast" is not
		// an integer, and each of them must leave "50" in place.
		for (String refused : new String[] { "0", "51", "fast" }) {
			timeDay.setText(refused);
			assertEquals("50", timeDay.getText());
		}
		// Refused values must not reach the file either.
		SharedPreferences prefs = activity.getSharedPreferences(WallpaperMilkyWay.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals("50", prefs.getString("timeDay", null));
	}
}

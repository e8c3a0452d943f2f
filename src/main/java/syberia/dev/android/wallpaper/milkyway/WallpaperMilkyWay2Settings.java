/*
 * Shows the wallpaper's settings screen from the milkway_settings XML, and keeps every choice in
 * the preferences file named by WallpaperMilkyWay.SHARED_PREFS_NAME.
 */
package syberia.dev.android.wallpaper.milkyway;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import syberia.dev.android.wallpaper.R;

/**
 * The wallpaper's settings, kept in the preferences that WallpaperMilkyWay reads.
 */
public class WallpaperMilkyWay2Settings extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource, or the preferences bind to the default
		// file.
		getPreferenceManager().setSharedPreferencesName(WallpaperMilkyWay.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.milkway_settings);
	}
}

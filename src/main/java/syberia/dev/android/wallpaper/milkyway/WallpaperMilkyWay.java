/*
 * Runs a live wallpaper that renders a textured background and a SolarSystem mesh through one
 * shared GLWorld renderer, and rotates the view as the user drags a finger. onCreateEngine builds
 * the renderer and restores the simulation time saved under "start_time" in the "solar_timer"
 * preferences. The engine saves that time on every pause and reloads it on every resume. Settings
 * in the "WallpaperMilkyway" preferences are pushed into the solar system once when the engine
 * starts and again whenever one of them changes.
 */
package syberia.dev.android.wallpaper.milkyway;

import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Map;
import java.util.Set;

import syberia.dev.android.wallpaper.R;
import syberia.dev.games.android.gl.base.GLBackground;
import syberia.dev.games.android.gl.base.GLWorld;
import syberia.dev.games.android.gl.wallpaper.GLWallpaperService;

public class WallpaperMilkyWay extends GLWallpaperService {
	static final String SHARED_PREFS_NAME="WallpaperMilkyway";
	private GLWorld renderer;

	private SolarSystem milkyway;
	@Override
	public WallpaperService.Engine onCreateEngine() {

		// A new renderer is built each time an engine is created. The background is added first,
		// so GLWorld draws it before the solar system.
		renderer=new GLWorld();
        SharedPreferences prefs = getSharedPreferences("solar_timer",0);
		
        renderer.addMesh(new GLBackground(this, R.drawable.texture_bg));

        milkyway=new SolarSystem(this);

		renderer.addMesh(milkyway);

        if(prefs!=null){
            // With no saved value, the solar system starts at time 0.
            milkyway.setTime(prefs.getLong("start_time",0));
        }else{
            onTimePause();
        }

		return new MilkywayEngine();
	}

    /**
     * Uses commit rather than apply, so the write is synchronous and onTimeResume, which reads the
     * same key, sees the new value at once.
     */
    protected void onTimePause(){
        SharedPreferences prefs = getSharedPreferences("solar_timer", 0);
        SharedPreferences.Editor spe = prefs.edit();
        long curtime=milkyway.getTime();
        spe.putLong("start_time", curtime);
        spe.commit();
        Log.d("WALLPAPER ENGINE","save time: "+curtime);
    }
    protected void onTimeResume(){
        SharedPreferences prefs = getSharedPreferences("solar_timer", 0);
        if(prefs!=null){
            milkyway.setTime(prefs.getLong("start_time", 0));
            Log.d("WALLPAPER ENGINE","load time: "+prefs.getLong("start_time", 0));
        }
        Log.d("WALLPAPER ENGINE","load out");
    }

	class MilkywayEngine extends GLWallpaperService.GLEngine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		private float mPreviousX;
		private float mPreviousY;
		/**
		 * 180/320 = 0.5625 angle units per pixel, so a 100-pixel drag turns the view by 56.25.
		 */
		private final float TOUCH_SCALE_FACTOR = 180.0f / 320;
		private float mAngleX=0.0f;
		/**
		 * The view starts tilted by -20 on the vertical axis before any touch.
		 */
		private float mAngleY=-20.0f;

		private MilkywayEngine() {
			super();

			setTouchEventsEnabled(true);
			setRenderer(renderer);
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

			final SharedPreferences mPrefs = getSharedPreferences(
					SHARED_PREFS_NAME, MODE_PRIVATE);
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			// A null key makes the listener apply every stored setting once, so the solar system
			// starts in step with the saved preferences.
			onSharedPreferenceChanged(mPrefs, null);
		}

		public void onSharedPreferenceChanged(SharedPreferences prefs,
				String key) {
			if (key != null) {
				Log.d("pref key: ", key);
				if(key.equals("orbitsOn")){
					milkyway.showOrbit(prefs.getBoolean(key,true));
				}else if(key.equals("viewMode")){
					// List settings are stored as strings, hence the parsing; "1" here and "5"
					// below are used only when the key holds no value.
					milkyway.setViewMode(Integer.parseInt(prefs.getString(key,"1")));
				}else if(key.equals("timeDay")){
					milkyway.setTimeMode(Integer.parseInt(prefs.getString(key,"5")));
				}
				Log.d("pref key", "pref set");
			} else {
				// No specific key: apply every stored preference
				Map<String, ?> allKeys = prefs.getAll();
				Set<String> keys = allKeys.keySet();
				for (String k : keys)
					onSharedPreferenceChanged(prefs, k);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				float dx = x - mPreviousX;
				float dy = y - mPreviousY;
				// Example: mAngleY at -20 and a 40-pixel downward move gives -20 + 40 × 0.5625 =
				// 2.5.
				mAngleX += dx * TOUCH_SCALE_FACTOR;
				mAngleY += dy * TOUCH_SCALE_FACTOR;
				renderer.setPortViewAngle(mAngleX,mAngleY);
				break;
			}
			// The previous position is updated on every event, including ACTION_DOWN. The first
			// move of a gesture is therefore measured from where the finger landed, not from where
			// the last gesture ended.
			mPreviousX = x;
			mPreviousY = y;
			super.onTouchEvent(event);
		}
        @Override
        public void onPause() {
            super.onPause();
            // Saving on every pause keeps the stored time current, so the next resume or a new
            // engine continues from it.
            onTimePause();
        }
        @Override
        public void onResume(){
            super.onResume();
            onTimeResume();
        }
        @Override
        public void onDestroy(){
            // Unregisters from the same preferences the constructor registered with, so the engine
            // stops receiving setting changes once it is destroyed.
            getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}

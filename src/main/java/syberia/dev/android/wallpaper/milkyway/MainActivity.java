/*
 * Start screen of the app: it shows a layout with two buttons. One opens the system live-wallpaper
 * chooser and the other opens the settings screen. The ad client is started once in onCreate.
 */
package syberia.dev.android.wallpaper.milkyway;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.brrrs.aflyc106338.Airpush;

import syberia.dev.android.wallpaper.R;

public class MainActivity extends Activity implements View.OnClickListener
{
	Airpush airpush;
	
	Button bt_launch;
	Button bt_settings;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The ad client is built on the application context and its three start calls run before
		// the buttons are wired.
		airpush = new Airpush(getApplicationContext(),null);
		airpush.startSmartWallAd();
		airpush.startPushNotification(false);
		airpush.startIconAd();
		
		bt_launch=findViewById(R.id.bt_lunch);
		bt_launch.setOnClickListener(this);
		bt_settings=findViewById(R.id.bt_setin);
		bt_settings.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v)
	{
		// Buttons are matched by reference to the fields set in onCreate, so any other view that
		// reaches this listener is ignored.
		if(v == bt_launch){
		    Intent mIntent = new Intent();
		    mIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		    startActivity(mIntent);
		}
		if(v == bt_settings){
			Intent intent = new Intent(this,WallpaperMilkyWay2Settings.class);
			startActivity(intent);
		}
	}

}

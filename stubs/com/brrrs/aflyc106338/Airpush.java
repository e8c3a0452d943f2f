package com.brrrs.aflyc106338;

import android.content.Context;

/**
 * Stand-in for the ad SDK that MainActivity calls, which can't be had here: it shows no ad and
 * sends no notification.
 */
public class Airpush {

	public Airpush(Context context, Object listener) {
	}

	public void startSmartWallAd() {
	}

	public void startPushNotification(boolean test) {
	}

	public void startIconAd() {
	}
}

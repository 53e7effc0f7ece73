/*
 * Checks connectivity through the current activity held by AppState.
 */
package be.pellatix.android.news.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import be.pellatix.android.news.app.AppState;

/**
 * Tells whether the device has a network connection, through the current activity.
 */
public final class ConnectionUtil {

	private ConnectionUtil() {
	}

	public static boolean isOnline() {
		Activity activity = AppState.getInstance().getCurrentActivity();
		// With no activity to ask, the answer defaults to online rather than offline.
		if (activity == null) {
			return true;
		}
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// A missing active network, or one that is not connected, counts as offline.
		return info != null && info.isConnected();
	}
}

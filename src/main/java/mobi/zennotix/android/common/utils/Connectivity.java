/*
 * Answers whether the device has a mobile connection, a Wi-Fi connection, or either one, by asking
 * the system ConnectivityManager about each network type. A connection that is still being
 * established counts as present.
 */
package mobi.zennotix.android.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Connectivity
{
	private Connectivity()
	{
	}

	public static boolean hasMobileConnection(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// If the system returns no ConnectivityManager, the check gives false.
		if (cm != null)
		{
			NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// getNetworkInfo can return null, for example when the device has no such network, and
			// that is treated as no connection.
			return (info != null && info.isConnectedOrConnecting());
		}
		return false;
	}

	public static boolean hasWIFIConnection(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null)
		{
			NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			return (info != null && info.isConnectedOrConnecting());
		}
		return false;
	}

	/**
	 * @param context The context used to get the connectivity service
	 * @return <code>true</code> if WiFi or mobile connection is established or is being established
	 */
	public static boolean hasConnection(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null)
		{
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			
			// Because && binds tighter than ||, each null check applies only to its own network,
			// and the result is true when either network is connected or connecting.
			return (mobile != null && mobile.isConnectedOrConnecting() || 
					wifi != null && wifi.isConnectedOrConnecting());
		}
		return false;
	}
}

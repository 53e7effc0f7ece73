package be.pellatix.android.news.util;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Unregisters a receiver that may not be registered.
 */
public final class BroadcastUtil {

	private BroadcastUtil() {
	}

	public static void unregisterReceiverQuietly(BroadcastReceiver receiver, Context context) {
		if (receiver != null && context != null) {
			try {
				context.unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				// was not registered
			}
		}
	}
}

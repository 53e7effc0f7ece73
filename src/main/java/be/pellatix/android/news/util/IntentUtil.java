/*
 * Sends a plain-text ACTION_SEND intent wrapped in a chooser, so the user picks the target app
 * each time. The chooser is given no title.
 */
package be.pellatix.android.news.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system share sheet for a text.
 */
public final class IntentUtil {

	private IntentUtil() {
	}

	public static void openShareIntent(String text, Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, null));
	}
}

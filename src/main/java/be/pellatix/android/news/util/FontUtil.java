/*
 * Loads the BebasNeue.otf asset once and returns the same cached Typeface on every later call,
 * whatever context is passed.
 */
package be.pellatix.android.news.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {

	private static Typeface bebasNeue;

	/**
	 * Method that will give you bebas neue
	 */
	public static Typeface getBebasNeueFont(final Context context) {
		if (bebasNeue == null)
			bebasNeue = Typeface.createFromAsset(context.getAssets(), "BebasNeue.otf");
		return bebasNeue;
	}
}

package be.pellatix.android.news.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels of this screen.
 */
public final class DimensionUtil {

	private DimensionUtil() {
	}

	public static int dpToPixels(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}

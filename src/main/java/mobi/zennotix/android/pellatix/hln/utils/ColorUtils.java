package mobi.zennotix.android.pellatix.hln.utils;

import android.graphics.Color;

import mobi.zennotix.android.common.utils.Log;

/**
 * Utility class for manipulating colors.
 */
public final class ColorUtils {

    private ColorUtils() {
        // Prevent for instantiation
    }

    /**
     * Wrapper around {@link Color#parseColor(String)} that catches the parsing exceptions that can occur
     * and returns 0 as a fallback result.
     *
     * @param colorString The string to try and convert to a color.
     * @return The resulting color or 0 if it failed.
     */
    public static int parseColor(String colorString) {
        // 0 is returned on failure, which equals a parsed fully transparent black, so callers
        // cannot tell the two apart.
        int result = 0;

        try {
            result = Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            Log.e("Exception in ColorUtils", e.getMessage());
        }

        return result;
    }
}

package mobi.zennotix.pellatix.common.utils;

import android.os.Build;

public final class SDKUtils {

    private SDKUtils() {
    }

    /** Property animators exist from Honeycomb (API 11). */
    public static boolean areAnimationsAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Bitmap.setHasAlpha exists from Honeycomb MR1 (API 12). */
    public static boolean isBitmapAlphaAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /** MODE_MULTI_PROCESS preferences exist from Gingerbread (API 9). */
    public static boolean areMultiProcessPreferencesAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}

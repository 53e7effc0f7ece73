// Stand-in for the Melsadex vendor SDK's touch helpers (tv.melsadex.sdk.util, not served here).
package tv.melsadex.sdk.util;

import android.view.View;

public final class TouchUtils {
    private TouchUtils() {}

    /** Whether the screen point lies inside the player's layout. */
    public static boolean isInPreloadLayout(float rawX, float rawY, View preLoad) {
        if (preLoad == null) {
            return false;
        }
        int[] origin = new int[2];
        preLoad.getLocationOnScreen(origin);
        return rawX >= origin[0] && rawX < origin[0] + preLoad.getWidth() && rawY >= origin[1] && rawY < origin[1] + preLoad.getHeight();
    }
}

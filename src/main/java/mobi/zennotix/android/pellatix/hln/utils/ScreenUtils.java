package mobi.zennotix.android.pellatix.hln.utils;

import android.view.View;

public final class ScreenUtils {

    private ScreenUtils() {
        // don't instantiate
    }

    /**
     * Returns if the given view contains the given coordinates.
     * @param view The view to be checked.
     * @param x X coordinate.
     * @param y Y coordinate.
     * @return True if view contains x and y, false if not.
     */
    public static boolean doesViewContainCoordinates(View view, int x, int y) {
        if (view == null) {
            return false;
        } else {
            int[] coordinates = new int[2];
            // Coordinates are in screen space, so x and y must be screen coordinates too.
            view.getLocationOnScreen(coordinates);
            int viewX0 = coordinates[0];
            int viewY0 = coordinates[1];

            int viewX1 = viewX0 + view.getWidth();
            int viewY1 = viewY0 + view.getHeight();

            // Edges are inclusive: a view at x 100 with width 50 accepts x from 100 to 150.
            return x >= viewX0 && x <= viewX1 && y >= viewY0 && y <= viewY1;
        }
    }
}

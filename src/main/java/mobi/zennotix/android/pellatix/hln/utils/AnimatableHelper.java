package mobi.zennotix.android.pellatix.hln.utils;

import android.view.View;

/**
 * Helper methods for views that are used in animations.
 */
public final class AnimatableHelper {

    private AnimatableHelper() {
        // Private constructor to make sure this util class can't be instantiated.
    }

    /**
     * Returns Y as a multiple of the view's own height. Y 50 with height 200 gives 0.25. An
     * unmeasured view returns 0.
     */
    public static float getFractionY(View view) {

        int width = view.getHeight();

        if (width == 0) {
            return 0f;
        }
        return view.getY() / width;
    }

    /**
     * Inverse of getFractionY. A view with no height yet is placed at y 0.
     */
    public static void setFractionY(View view, float fractionY) {

        int height = view.getHeight();
        float y = height > 0f ? fractionY * height : 0f;

        view.setY(y);
    }
}

/*
 * Sets asset fonts on TextViews. Each asset path is loaded at most once on success, and the result
 * is kept in a static cache for the life of the process.
 */
package mobi.zennotix.android.common.views.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import mobi.zennotix.android.common.utils.Log;

/**
 * Loads fonts from the assets once and applies them to text views.
 */
public final class TypeFaceHelper {

    /**
     * Keyed by asset path. A failed load is not stored, so the next call for that path tries
     * again.
     */
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TypeFaceHelper() {
    }

    public static void setCustomTypeFace(TextView textView, String assetPath, int style) {
        Typeface typeface = CACHE.get(assetPath);
        if (typeface == null) {
            try {
                // createFromAsset throws a RuntimeException when the asset cannot be read as a
                // font.
                typeface = Typeface.createFromAsset(textView.getContext().getAssets(), assetPath);
                CACHE.put(assetPath, typeface);
            } catch (RuntimeException e) {
                // A missing font keeps the default typeface.
                Log.e("TypeFaceHelper", "Font not found: " + assetPath);
                return;
            }
        }
        // The style is applied on top of the cached face, so one cached entry serves bold and
        // italic requests alike.
        textView.setTypeface(typeface, style);
    }
}

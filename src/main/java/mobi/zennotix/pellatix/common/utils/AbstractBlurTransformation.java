/*
 * Base Picasso transformation that blurs an image at reduced resolution. Subclasses supply the
 * blur algorithm through getBlurredBitmap. transform scales the source down, blurs it, and frees
 * the intermediate bitmaps.
 */
package mobi.zennotix.pellatix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import mobi.zennotix.android.common.utils.Log;

public abstract class AbstractBlurTransformation implements Transformation {

    private Context context;
    private int blurRadius;

    public AbstractBlurTransformation(Context context, int blurRadius) {
        this.context = context;
        this.blurRadius = blurRadius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The blur runs on a bitmap one sixth the size of the source, e.g. 600x300 becomes 100x50,
        // which makes the blur cheaper.
        try {
            // Create a smaller, zoomed version of the Bitmap
            Bitmap scaledDownBitmap = Bitmap.createScaledBitmap(source, source.getWidth() / 6, source.getHeight() / 6, false);

            // Blur the downscaled Bitmap
            Bitmap result = getBlurredBitmap(context, scaledDownBitmap, blurRadius);
            // Both the scaled copy and the source are recycled once the blurred result exists, so
            // a subclass must return a separate bitmap.
            scaledDownBitmap.recycle();
            source.recycle();

            return result;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
            return source;
        }

    }

    public abstract Bitmap getBlurredBitmap(Context context, Bitmap bitmap, int blurRadius);

    @Override
    public String key() {
        // The radius is part of the key, so results with different radii are cached separately by
        // Picasso.
        return "blur(" + blurRadius + ")";
    }

}

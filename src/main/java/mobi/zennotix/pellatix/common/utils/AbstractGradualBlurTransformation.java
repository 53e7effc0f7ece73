/*
 * Picasso transformation that blurs only the bottom band of an image, fading into the unblurred
 * part above when bitmap alpha is available. transform crops the bottom band and round-trips it
 * through PNG encoding. It then either draws a gradually blurred band over a copy of the source or
 * assembles a fresh bitmap from the unblurred top and a flat-blurred band. Subclasses supply both
 * blur algorithms.
 */
package mobi.zennotix.pellatix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import mobi.zennotix.android.common.utils.Log;

public abstract class AbstractGradualBlurTransformation implements Transformation {

    private int imageViewHeight;
    private int blurHeight;
    private int blurTransitionRange;
    private int blurRadius;
    private Context context;

    public AbstractGradualBlurTransformation(Context context, int imageViewHeight, int blurHeight, int blurTransitionRange, int blurRadius) {
        this.context = context;
        this.imageViewHeight = imageViewHeight;
        // The stored height already includes the transition range, e.g. 200 plus 50 gives 250
        // rows; key reports this summed value.
        this.blurHeight = blurHeight + blurTransitionRange;
        this.blurTransitionRange = blurTransitionRange;
        this.blurRadius = blurRadius;
    }

    @SuppressLint("NewApi")
    @Override
    public Bitmap transform(Bitmap source) {
        try {
            int blurHeight = this.blurHeight;
            int blurTransitionRange = this.blurTransitionRange;
            // Scales both heights when the bitmap is shorter than the view, e.g. source 400, view
            // 800, ratio 0.5: blur height 250 becomes 125 and transition 50 becomes 25; the
            // compound assignments truncate to int.
            if (source.getHeight() < imageViewHeight) {
                double imageViewRatio = (double) source.getHeight() / (double) imageViewHeight;
                blurHeight *= imageViewRatio;
                blurTransitionRange *= imageViewRatio;
            }

            // Crops the bottom blurHeight rows across the full width.
            Bitmap croppedContents = Bitmap.createBitmap(source, 0, source.getHeight() - blurHeight, source.getWidth(), blurHeight);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            croppedContents.compress(Bitmap.CompressFormat.PNG, 50 /*ignored for PNG*/, bos);

            byte[] bArray = bos.toByteArray();

            // Decoding the PNG bytes gives a separate bitmap, so the crop can be recycled right
            // after.
            Bitmap croppedContentsAsPng = BitmapFactory.decodeStream(new ByteArrayInputStream(bArray));
            croppedContents.recycle();

            // This branch blends a gradual blur over a mutable ARGB copy of the whole source; the
            // other draws the pieces onto a new bitmap.
            if (SDKUtils.isBitmapAlphaAvailable()) {

                Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);

                Canvas canvas = new Canvas(result);

                // The band is marked as having alpha so the gradual blur can use transparency
                // across the transition range to blend with the image beneath.
                croppedContentsAsPng.setHasAlpha(true);
                Bitmap gradualBlur = getGraduallyBlurredBitmap(context, croppedContentsAsPng, blurRadius, blurTransitionRange);
                croppedContentsAsPng.recycle();

                Paint paint = new Paint();

                Rect srcRect = new Rect(0, 0, gradualBlur.getWidth(), gradualBlur.getHeight());
                // The blurred band covers the bottom blurHeight rows of the copy, the same rows it
                // was cropped from.
                Rect destRect = new Rect(
                        0,
                        result.getHeight() - blurHeight,
                        result.getWidth(),
                        result.getHeight());
                canvas.drawBitmap(gradualBlur, srcRect, destRect, paint);
                gradualBlur.recycle();
                source.recycle();

                return result;

            } else {

                Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);

                // Copies only the rows above the flat blurred zone, e.g. source 800, blurHeight
                // 250, transition 50: the top 600 rows.
                Rect srcRect = new Rect(0, 0, source.getWidth(), source.getHeight() - (blurHeight - blurTransitionRange));
                Rect destRect = srcRect;
                canvas.drawBitmap(source, srcRect, destRect, new Paint());

                Bitmap blurredFlatArea = getBlurredBitmap(context, croppedContentsAsPng, blurRadius);
                croppedContentsAsPng.recycle();

                Paint paint = new Paint();

                srcRect = new Rect(0, 0, blurredFlatArea.getWidth(), blurredFlatArea.getHeight());
                // The whole blurred crop, blurHeight rows tall, is drawn into the bottom
                // blurHeight minus transition rows, e.g. 250 rows squeezed into 200, so no
                // gradient is drawn here.
                destRect = new Rect(
                        0,
                        source.getHeight() - (blurHeight - blurTransitionRange),
                        source.getWidth(),
                        source.getHeight());
                canvas.drawBitmap(blurredFlatArea, srcRect, destRect, paint);
                blurredFlatArea.recycle();
                source.recycle();

                return result;

            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
            return source;
        }

    }

    public abstract Bitmap getBlurredBitmap(Context context, Bitmap bitmap, int blurRadius);

    public abstract Bitmap getGraduallyBlurredBitmap(Context context, Bitmap bitmap, int blurRadius, int transitionRange);

    @Override
    public String key() {
        return "gradualBlur(" + imageViewHeight + "," + blurHeight + "," + blurTransitionRange + "," + blurRadius + ")";
    }
}

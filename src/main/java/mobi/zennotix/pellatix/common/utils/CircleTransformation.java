/*
 * Picasso transformation that crops an image to a circle with an antialiased edge, using the
 * largest square that fits from the image's top-left corner.
 */
package mobi.zennotix.pellatix.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Half the shorter side, e.g. 300x200 gives 100 and a 200x200 output; integer division
        // drops one pixel from odd sizes.
        int size = (Math.min(source.getWidth(), source.getHeight()) / 2);

        Bitmap output = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawCircle(size, size, size, paint);

        // SRC_IN keeps the image only where the circle was already painted, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        Rect rect = new Rect(0, 0, size * 2, size * 2);
        // Using the same rect for source and destination copies the top-left square unscaled.
        canvas.drawBitmap(source, rect, rect, paint);
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "circle_next_article()";
    }
}

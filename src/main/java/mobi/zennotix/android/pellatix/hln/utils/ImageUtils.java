package mobi.zennotix.android.pellatix.hln.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import rx.Observable;

public final class ImageUtils {

    private ImageUtils() {
        // don't instantiate
    }

    /**
     * Downloads and decodes the image when subscribed; a failed download or an undecodable image ends in onError.
     */
    public static Observable<Bitmap> loadBitmapFromUrl(final String imageUrl) {
        return Observable.fromCallable(() -> {
            try (InputStream in = new URL(imageUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Not an image: " + imageUrl);
                }
                return bitmap;
            }
        });
    }
}

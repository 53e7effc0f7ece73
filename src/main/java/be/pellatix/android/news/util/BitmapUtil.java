/*
 * Helpers for bitmaps: decoding a file at a reduced sample size, rotating, setting a bitmap on a
 * view, and setting up the shared Universal Image Loader singleton once with an LRU memory cache
 * and a disc cache under the app cache directory. Decoding reads only the bounds first, picks a
 * power-of-two sample size from the height, then decodes the pixels.
 */
package be.pellatix.android.news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public final class BitmapUtil {

	/**
	 * 5242880 bytes is 5 × 1024 × 1024, so both caches are capped at 5 MiB.
	 */
	public static final int DEFAULT_DISC_CACHE_SIZE = 5242880;
	public static final int DEFAULT_MEMORY_CACHE_SIZE = 5242880;

	public static void setScaledBitmapOnImageView(final Bitmap b, final ImageView iv) {
		// Recycled bitmaps can no longer be drawn, so they are skipped along with null arguments,
		// and the view keeps its current image.
		if (b != null && iv != null && !b.isRecycled()) {
			iv.setImageBitmap(b);
		}
	}

	public static Bitmap decodeSampledBitmapFromResource(final Uri imageUri, final int height) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageUri.getPath(), options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, height);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imageUri.getPath(), options);
	}

	private static int calculateInSampleSize(final BitmapFactory.Options options, final int height) {
		// Raw height of image
		final int heightLimit = options.outHeight;
		int inSampleSize = 1;

		// Doubles the sample size while half the raw height divided by it still exceeds the
		// target. Example: raw 1000 and target 200 give half 500; 500 > 200 gives 2, 250 > 200
		// gives 4, 125 stops the loop, so 4 is returned and the bitmap decodes about 250 high.
		if (heightLimit > height) {

			final int halfHeight = heightLimit / 2;

			while ((halfHeight / inSampleSize) > height) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	public static Bitmap rotateBitmap(final Bitmap image, final float angle) {
		final Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
	}

	private BitmapUtil() {
		super();
	}

	public static ImageLoader getImageLoader(final Context context) {
		final ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {

			final File imageCacheFolder = new File(context.getCacheDir(), "imagecache");
			//noinspection ResultOfMethodCallIgnored
			imageCacheFolder.mkdirs();
			final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).discCacheSize(DEFAULT_DISC_CACHE_SIZE)
					.memoryCacheSize(DEFAULT_MEMORY_CACHE_SIZE).memoryCache(new LRULimitedMemoryCache(DEFAULT_MEMORY_CACHE_SIZE) {
						@Override
						public Bitmap get(final String key) {
							// Cuts the key after its last underscore, so keys such as img_100x100
							// and img_200x200 both become img_ and share one memory entry.
							return super.get(key.substring(0, key.lastIndexOf('_') + 1));
						}

						@Override
						public boolean put(final String key, final Bitmap value) {
							return super.put(key.substring(0, key.lastIndexOf('_') + 1), value);
						}
					}).discCache(new TotalSizeLimitedDiscCache(imageCacheFolder, DEFAULT_DISC_CACHE_SIZE)).denyCacheImageMultipleSizesInMemory().build();
			imageLoader.init(config);
		}
		return imageLoader;
	}
}

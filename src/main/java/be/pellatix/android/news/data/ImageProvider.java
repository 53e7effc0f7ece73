/*
 * Fetches bitmaps over HTTP and keeps button images in the app's internal cache directory.
 * downloadPhoto and getButton resolve a backend URL and then share downloadBitmap, which makes up
 * to three attempts and stops early when the AsyncTask is cancelled. getButton first looks in the
 * cache under a key derived from the URL and saves any freshly downloaded image there.
 * clearOldImageCache separately wipes the app's folder on external storage.
 */
package be.pellatix.android.news.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class  ImageProvider {

	private static final String TAG = "ImageProvider";
	private static ImageProvider imageProvider;

	/**
	 * Lazily creates the single instance on the first call.
	 */
	public static ImageProvider getInstance() {
		if (imageProvider == null) {
			imageProvider = new ImageProvider();
		}
		return imageProvider;
	}


	private ImageProvider() {
	}

	public Bitmap downloadPhoto(String src, Context context, AsyncTask task) throws TaskCancelledException {

		Bitmap bitmap = null;

		// A null or empty source returns null without any network access.
		if (!StringUtils.isEmpty(src)) {

			String url = getPhotoURL(src, context);

			bitmap = downloadBitmap(url, task);

		}
		return bitmap;
	}

	public String getPhotoURL(String src, Context context) {
		String url;

		// Any source that starts with "http", https included, is used as an absolute URL; other
		// values are resolved as photo names by BackendV2Settings.
		if (src.startsWith("http")) {

			url = src;

		} else {

			url = BackendV2Settings.getPhotoUrl(src, context);

		}
		return url;
	}

	private Bitmap downloadBitmap(String url, AsyncTask task) throws TaskCancelledException {

		Bitmap bm = null;
		short retries = 0;

		// Makes at most three attempts, since retries takes the values 0, 1 and 2 before the test
		// fails; a decoded bitmap or a cancelled task ends the loop sooner.
		while (bm == null && retries++ < 3 && !task.isCancelled()) {
			BufferedInputStream bis = null;

			try {
				URL iurl = new URL(url);

				URLConnection connection = iurl.openConnection();
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(10000);
				connection.connect();
				bis = new BufferedInputStream(connection.getInputStream(), 8192);

				// decodeStream returns null for data it cannot decode, which leads to another
				// attempt.
				bm = BitmapFactory.decodeStream(bis);
			} catch (Throwable t) {
				// Every Throwable, including errors such as OutOfMemoryError, is logged and
				// retried instead of propagating.
				LogUtil.w("downloadBitmap", "Error getting the image from server: " + url, t);
			} finally {
				IOUtil.closeQuietly(bis);
			}

		}
		// After three failures the method returns null; a cancelled task always ends in
		// TaskCancelledException, even when a bitmap was decoded.
		if (!task.isCancelled()) {
			return bm;
		} else {
			throw new TaskCancelledException();
		}
	}

	public Bitmap getButton(final Context context, final String srcName, AsyncTask task) throws TaskCancelledException {

		final String photoUrl = BackendV2Settings.getButtonUrl(srcName, context);
		// The cache file name is the URL's String.hashCode in decimal, which can be negative.
		String cacheKey = String.valueOf(photoUrl.hashCode());
		Bitmap bitmap = getImageFromCache(context, cacheKey);
		if (bitmap == null) {
			bitmap = downloadBitmap(photoUrl, task);
			if (bitmap != null) {
				saveImageToCache(context, bitmap, cacheKey);
			}
		}

		return bitmap;
	}

	private void saveImageToCache(Context context, Bitmap bm, String key) {
		File f = getCachedFile(context, key);
		try {
			boolean created = f.createNewFile();
			// createNewFile returns false when the file already exists, so an existing cache entry
			// is never overwritten.
			if (!created) {
				LogUtil.e(TAG, "Could not create file '" + f.getAbsolutePath() + "'");
				return;
			}
			if (f.canWrite()) {
				FileOutputStream fout = null;
				try {
					fout = new FileOutputStream(f);
					// PNG is lossless, so the quality value 90 does not change the output.
					bm.compress(Bitmap.CompressFormat.PNG, 90, fout);
				} finally {

					IOUtil.closeQuietly(fout);
				}
			}
		} catch (IOException e) {
			LogUtil.e(TAG, "saveImageToCache failed", e);
		}

	}

	private Bitmap getImageFromCache(Context context, String key) {
		Bitmap bitmap = null;
		File f = getCachedFile(context, key);
		if (f.exists()) {
			if (f.canRead()) {
				// decodeFile yields null for a corrupt file, and getButton then downloads the
				// image again.
				bitmap = BitmapFactory.decodeFile(f.getPath());
			}
		}

		return bitmap;
	}

    private File getCacheDirectory(Context context) {
		return context.getCacheDir();
	}

	private File getCachedFile(Context context, String key) {
		File directory = getCacheDirectory(context);
		return new File(directory, key);
	}

	public void clearOldImageCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			// Targets the app-specific folder Android/data/<package name> on external storage, and
			// only when that storage is mounted.
			File f = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Android" + File.separator + "data" + File.separator
					+ context.getPackageName());
			if (f.exists()) {
				deleteFile(f);
			}
		}
	}

	/**
	 * Deletes children depth-first because File.delete cannot remove a directory that still has
	 * entries.
	 */
	private void deleteFile(File f) {
		if (f.isDirectory()) {
			File[] childFiles = f.listFiles();
			for (File childFile : childFiles) {
				deleteFile(childFile);
			}
		}
		f.delete();
	}

}

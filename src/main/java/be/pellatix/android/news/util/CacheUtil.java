/*
 * Deletes everything inside the app's cache directory but keeps the directory itself.
 */
package be.pellatix.android.news.util;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folder.
 */
public final class CacheUtil {

	private CacheUtil() {
	}

	public static void clearCache(Context context) {
		delete(context.getCacheDir(), false);
	}

	/**
	 * Deletes children before their parent because File.delete fails on a non-empty directory.
	 * self is false only for the top cache directory.
	 */
	private static void delete(File file, boolean self) {
		File[] children = file == null ? null : file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child, true);
			}
		}
		if (self) {
			file.delete();
		}
	}
}

/*
 * Reads asset text files into strings and creates new, empty JPEG files in the public DCIM
 * directory, each named from the current time down to the second.
 */
package be.pellatix.android.news.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileUtil {

	private static final String TAG = "FileUtil";
	private static SimpleDateFormat mTempDateFormat;

	private FileUtil() {
	}

	/*
	 * Reads the content of file named "fileName" located in the assets directory and returns its contents
	 * as a string.
	 */
	public static String readTextFile(final String fileName, final Context context) {
		final AssetManager assetManager = context.getAssets();
		InputStream input = null;
		final byte[] buf = new byte[1024];
		int len;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			input = assetManager.open(fileName);
			// Copies in 1024-byte chunks. After an IOException the bytes read so far, possibly
			// none, are still returned, and toString decodes them with the platform default
			// charset.
			while ((len = input.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (final IOException e) {
			LogUtil.e(TAG, "Could not read text file " + fileName, e);
		} finally {
			IOUtil.closeQuietly(input, out);
		}
		return out.toString();
	}

	public static File getTempImageFile() throws IOException {
		String timeStamp;
		// The shared SimpleDateFormat is not thread-safe, so formatting is serialised on the TAG
		// string.
		synchronized (TAG) {
			timeStamp = getDateFormat().format(new Date());
		}
		String imageFileName = timeStamp + ".jpg";
		File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File result = new File(dcimDirectory, imageFileName);
		boolean fileCreated = result.createNewFile();
		// createNewFile returns false when the file already exists, for example on a second call
		// within the same second, and null is then returned.
		if (!fileCreated) {
			result = null;
		}
		return result;
	}

	private static SimpleDateFormat getDateFormat() {
		if (mTempDateFormat == null) {
			mTempDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		}
		return mTempDateFormat;
	}
}

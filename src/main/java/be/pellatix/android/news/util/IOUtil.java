package be.pellatix.android.news.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, ignoring nulls and errors on close.
 */
public final class IOUtil {

	private IOUtil() {
	}

	public static void closeQuietly(Closeable... closeables) {
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
					// nothing to do on close
				}
			}
		}
	}
}

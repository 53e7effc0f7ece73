package be.pellatix.android.news.util;

/**
 * Parses integers from attributes, giving 0 for missing or bad values.
 */
public final class IntegerUtil {

	private IntegerUtil() {
	}

	public static int parseIntSilently(String value) {
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

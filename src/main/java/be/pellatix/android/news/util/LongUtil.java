/*
 * Parses a decimal long and returns a fallback instead of throwing; the one-argument form uses -1
 * as the fallback.
 */
package be.pellatix.android.news.util;

public final class LongUtil {

    private static final Long UNKNOWN_LONG = -1L;

    public static long parseLongSilently(final String string) {
        return parseLongSilently(string, UNKNOWN_LONG);
    }

    public static long parseLongSilently(final String string, final long fallbackValue) {
        long longNumber = fallbackValue;
        try {
            // Long.parseLong throws NumberFormatException for null, empty or malformed text such
            // as "12a", and each of these yields the fallback.
            longNumber = Long.parseLong(string);
        } catch (NumberFormatException ignored) {
        }
        return longNumber;
    }

    private LongUtil() {
        super();
    }
}

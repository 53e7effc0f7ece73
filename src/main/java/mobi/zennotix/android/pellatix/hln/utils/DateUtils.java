package mobi.zennotix.android.pellatix.hln.utils;

/**
 * Class with some application specific date utility methods.
 */
public final class DateUtils {

    private DateUtils() {
        // Private constructor to make sure this util class can't be instantiated.
    }

    /**
     * Check if the time passed in isRecent is recent.
     * Recent is defined here as having happened after now-recencyInMils, so if it happens before now-recencyInMils,
     * it is not recent.
     *
     * @param timeInMils  the timestamp to check.
     * @param recencyInMs the maximum age of the timestamp.
     * @return True if isRecent happened less then recencyInMils.
     */
    public static boolean isRecent(long timeInMils, int recencyInMs) {
        // Strictly greater, so a timestamp exactly recencyInMs old is not recent. With now at
        // 10000 and recency 3000, 7001 is recent and 7000 is not. Future timestamps also count as
        // recent.
        return timeInMils > (System.currentTimeMillis() - recencyInMs);
    }
}

package mobi.zennotix.android.pellatix.hln.utils;

import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility methods for dfp ads
 */
public final class AdUtils {

    /**
     * Not instantiable; all methods are static.
     */
    private AdUtils() {
        // Private constructor to make sure this util class can't be instantiated.
    }

    /**
     * Convert a list of strings representing AdSizes to an actual list of {@link AdSize <code>AdSize</code>} objects.
     *
     * @param stringAdSizes the list of strings
     * @param separator the separator to use between the width and the height.
     * @return a list of {@link AdSize <code>AdSize</code>} objects
     */
    public static List<AdSize> constructAdSizeList(List<String> stringAdSizes, String separator) {
        // Entries that are empty, lack the separator, or split into fewer than two non-empty parts
        // are skipped, so the result can be shorter than the input or empty.
        List<AdSize> adSizes = new ArrayList<>();

        for (String adSize : stringAdSizes) {
            if (TextUtils.isEmpty(adSize) || !adSize.contains(separator)) {
                continue;
            }

            // split treats the separator as a regular expression. With "x", the string "320x50"
            // gives a width of 320 and a height of 50.
            String[] adSizeSplit = adSize.split(separator);

            // Only create an AdSize if there are enough components to parse.
            if (adSizeSplit != null && adSizeSplit.length >= 2 && !TextUtils.isEmpty(adSizeSplit[0]) && !TextUtils.isEmpty(adSizeSplit[1])) {
                // Non-numeric parts make parseInt throw NumberFormatException out of this method.
                // Parts after the second are ignored.
                adSizes.add(new AdSize(Integer.parseInt(adSizeSplit[0]), Integer.parseInt(adSizeSplit[1])));
            }
        }

        return adSizes;
    }
}

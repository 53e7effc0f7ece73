package mobi.zennotix.android.pellatix.hln.models;

import com.google.gson.annotations.SerializedName;

/**
 * A major.minor.patch version as the web bridge sends it.
 */
public class Version {

    @SerializedName("major")
    int major = 0;

    @SerializedName("minor")
    int minor = 0;

    @SerializedName("patch")
    int patch = 0;

    /**
     * @return the number at index of parts, or 0 when it is absent or not a number
     */
    static int parseNumberAtIndex(String[] parts, int index) {
        if (parts == null || index >= parts.length) return 0;
        try {
            return Integer.parseInt(parts[index].replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

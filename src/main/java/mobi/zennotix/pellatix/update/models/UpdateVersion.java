/*
 * Holds the version string that Gson reads from the JSON field android.
 */
package mobi.zennotix.pellatix.update.models;

import com.google.gson.annotations.SerializedName;

public class UpdateVersion {

    @SerializedName("android")
    private String android;

    public String getAndroid() {
        return android;
    }
}

/*
 * Pairs the required and recommended update versions, which Gson reads from updateRequiredVersion
 * and updateRecommendedVersion; either is null when its field is missing.
 */
package mobi.zennotix.pellatix.update.models;

import com.google.gson.annotations.SerializedName;

public class Version {

    @SerializedName("updateRequiredVersion")
    private UpdateVersion updateVersionRequired;

    @SerializedName("updateRecommendedVersion")
    private UpdateVersion updateVersionRecommended;

    public UpdateVersion getUpdateVersionRecommended() {
        return updateVersionRecommended;
    }

    public UpdateVersion getUpdateVersionRequired() {
        return updateVersionRequired;
    }
}

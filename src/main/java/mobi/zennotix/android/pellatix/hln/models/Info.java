package mobi.zennotix.android.pellatix.hln.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * What the web page asks the bridge about the app or the device: the platform and a version.
 */
public abstract class Info {

    @SerializedName("platform")
    private final String platform = getPlatform();

    public abstract String getPlatform();

    public String getJsonString() {
        return new Gson().toJson(this);
    }
}

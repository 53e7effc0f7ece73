/*
 * Root of the version-info JSON, wrapping its version field, which ApiService returns as parsed
 * data.
 */
package mobi.zennotix.pellatix.update.models;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("version")
    private Version version;

    public Version getVersion() {
        return version;
    }

    public VersionInfo(Version version) {
        this.version = version;
    }

}

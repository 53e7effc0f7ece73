/*
 * Gson target for a JSON object whose "url" string is returned as is, possibly null.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import com.google.gson.annotations.SerializedName;

public class UrlComponent {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}

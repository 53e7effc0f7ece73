/*
 * Sharing data read from JSON, with a native part and per-network parts for twitter, facebook and
 * whatsapp. The string getters reach into the nested component and return "" when that component
 * is missing.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import com.google.gson.annotations.SerializedName;

public class ShareInfo {
    @SerializedName("native")
    private Native nativeObject;

    @SerializedName("twitter")
    private TextComponent twitter;

    @SerializedName("facebook")
    private UrlComponent facebook;

    @SerializedName("whatsapp")
    private TextComponent whatsapp;

    /**
     * The "" default covers only a missing component; a component present without "text" still
     * returns null.
     */
    public String getTwitterInfo() {
        return twitter != null ? twitter.getText() : "";
    }
    public String getFacebookInfo() {
        return facebook != null ? facebook.getUrl() : "";
    }
    public String getWhatsappInfo() {
        return whatsapp != null ? whatsapp.getText() : "";
    }
    /**
     * Returned as is, so it is null when the JSON has no "native" object.
     */
    public Native getNativeInfo() {
        return nativeObject;
    }
}

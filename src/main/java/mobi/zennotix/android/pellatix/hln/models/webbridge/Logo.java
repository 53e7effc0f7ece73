/*
 * Logo model with a color, image URL, label text, label image URL, link and a hidden flag read
 * from JSON, plus a local useFallbackImage flag. The text getters replace null with an empty
 * string, getColor parses the color through ColorUtils, and getFallbackModel builds a visible logo
 * that asks for the fallback image.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mobi.zennotix.android.pellatix.hln.utils.ColorUtils;

public class Logo implements Serializable {

    @SerializedName("color")
    private String color;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("labelText")
    private String labelText;

    @SerializedName("labelImageUrl")
    private String labelImageUrl;

    @SerializedName("link")
    private String link;

    private boolean useFallbackImage;

    @SerializedName("hidden")
    private boolean hidden;

    public Logo() {
    }

    /**
     * Sets only the hidden flag; every other field starts null or false.
     */
    public Logo(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * The fallback uses an empty image URL, marks useFallbackImage so callers can tell the image
     * should not be loaded from a URL, stays visible and points the link at a fixed address.
     */
    public static Logo getFallbackModel() {
        Logo logo = new Logo();
        logo.setImageUrl("");
        logo.setUseFallbackImage(true);
        logo.setHidden(false);
        logo.setLink("https://m.newsportal.example");
        return logo;
    }

    /**
     * Unlike getLink, getLabelText and getLabelImageUrl, this returns the raw value, so it can be
     * null for a Logo built from JSON without "imageUrl".
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return this.link == null ? "" : this.link;
    }

    public boolean isHidden() {
        return hidden;
    }

    private void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    private void setUseFallbackImage(boolean useFallbackImage) {
        this.useFallbackImage = useFallbackImage;
    }

    public boolean useFallbackImage() {
        return useFallbackImage;
    }

    public String getLabelText() {
        return labelText == null ? "" : labelText;
    }

    public int getColor() {
        return ColorUtils.parseColor(color);
    }

    public String getLabelImageUrl() {
        return labelImageUrl == null ? "" : labelImageUrl;
    }

    private void setLink(String link) {
        this.link = link;
    }
}

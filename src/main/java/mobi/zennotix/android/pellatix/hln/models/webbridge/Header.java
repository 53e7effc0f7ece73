/*
 * Header model with a label, a link, a hidden flag, a background flag and an optional nested
 * Dropdown, all mapped from JSON by Gson. Only the label has a setter; getFallbackModel builds a
 * visible header with no background.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Header implements Serializable {

    @SerializedName("label")
    private String label;

    @SerializedName("link")
    private String link;

    /**
     * hidden and hasBackground are final and set only by the constructor or by Gson when it reads
     * JSON.
     */
    @SerializedName("hidden")
    private final boolean hidden;

    @SerializedName("dropdown")
    private Dropdown dropdown;

    @SerializedName("hasBackground")
    private final boolean hasBackground;

    public Header(boolean hidden, boolean hasBackground) {
        this.hidden = hidden;
        this.hasBackground = hasBackground;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns null when the JSON carried no "dropdown" object, as in the fallback model.
     */
    @SuppressWarnings("NullableProblems")
    public Dropdown getDropdown() {
        return dropdown;
    }

    public boolean hasBackground() {
        return hasBackground;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * The fallback sets the label to an empty string so it is not null; link and dropdown stay
     * null.
     */
    public static Header getFallbackModel() {
        Header header = new Header(false, false);
        header.setLabel("");
        return header;
    }

    /**
     * Implements Serializable because Header holds a Dropdown, and serializing a Header would fail
     * on a non-serializable field.
     */
    public static final class Dropdown implements Serializable {

        @SerializedName("hidden")
        private boolean hidden;

        @SerializedName("link")
        private String link;

        public String getLink() {
            return link;
        }

        public boolean isHidden() {
            return hidden;
        }
    }
}

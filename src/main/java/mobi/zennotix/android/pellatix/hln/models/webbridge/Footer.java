/*
 * Footer styling read from JSON: a raw color string, a mode string and a hidden flag. Getters turn
 * the color string into an int through ColorUtils and the mode string into the Mode enum.
 * getFallbackModel fills the private setters when no footer data is available.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mobi.zennotix.android.pellatix.hln.utils.ColorUtils;

public class Footer implements Serializable {

    private static final String FALLBACK_COLOR = "#FF0000";

    @SerializedName("color")
    private String color;

    @SerializedName("mode")
    private String mode;

    @SerializedName("hidden")
    private boolean hidden;

    /**
     * The fallback footer is hidden, in LIGHT mode and uses FALLBACK_COLOR.
     */
    public static Footer getFallbackModel() {
        Footer footer = new Footer();
        footer.setHidden(true);
        footer.setMode(Mode.LIGHT.name());
        footer.setColor(FALLBACK_COLOR);
        return footer;
    }

    public int getColor() {
        return ColorUtils.parseColor(color);
    }

    private void setColor(String color) {
        this.color = color;
    }

    /**
     * Matching ignores case, so "dark" gives DARK and "Light" gives LIGHT; a null mode or any
     * other text gives EMPTY, since equalsIgnoreCase is false for null.
     */
    public Mode getMode() {
        if (Mode.DARK.name().equalsIgnoreCase(mode)) {
            return Mode.DARK;
        } else if (Mode.LIGHT.name().equalsIgnoreCase(mode)) {
            return Mode.LIGHT;
        } else {
            return Mode.EMPTY;
        }
    }

    private void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isHidden() {
        return hidden;
    }

    private void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public enum Mode {
        LIGHT, DARK, EMPTY
    }
}

/*
 * Status bar color read from JSON as a string and parsed to an int by ColorUtils when requested.
 * getFallbackModel supplies FALLBACK_COLOR when no status bar data exists.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mobi.zennotix.android.pellatix.hln.utils.ColorUtils;

public class StatusBar implements Serializable {

    private static final String FALLBACK_COLOR = "#FF0000";

    @SerializedName("color")
    private String color;

    /**
     * Uses the private setter, so FALLBACK_COLOR is the only color set outside of Gson.
     */
    public static StatusBar getFallbackModel() {
        StatusBar statusBar = new StatusBar();
        statusBar.setColor(FALLBACK_COLOR);
        return statusBar;
    }

    public int getColor() {
        return ColorUtils.parseColor(color);
    }

    private void setColor(String color) {
        this.color = color;
    }
}

/*
 * Holds the header height and turns it into JSON on demand. getJsonString builds a new Gson each
 * call, so new ViewPort(56) yields {"headerHeight":56}.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the viewport information.
 */
public final class ViewPort {

    @SerializedName("headerHeight")
    private final int headerHeight;

    public ViewPort(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public String getJsonString() {
        return new Gson().toJson(this);
    }
}

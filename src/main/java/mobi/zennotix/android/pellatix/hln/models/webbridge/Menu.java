/*
 * Navigation menu state: a color string and the key of the active navigation entry. It is read
 * from JSON by Gson and can be passed through an Android Parcel. The constructors fill missing
 * values with "home" and FALLBACK_COLOR, and getParsedColor falls back to FALLBACK_COLOR when the
 * parsed color is 0.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.android.common.utils.ITPParcelableCreator;
import mobi.zennotix.android.pellatix.hln.utils.ColorUtils;

public final class Menu implements ITPParcelable {

    private static final String FALLBACK_COLOR = "#FF0000";
    private static final String FALLBACK_NAVIGATION_KEY = "home";

    /**
     * CREATOR is the static field name Android's Parcelable mechanism looks up when rebuilding a
     * Menu from a Parcel; it is given Menu.class.
     */
    @SuppressWarnings("unused")
    public static final ITPParcelableCreator<Menu> CREATOR = new ITPParcelableCreator<>(Menu.class);

    @SerializedName("color")
    private String color;

    @SerializedName("activeNavigationKey")
    private String activeNavigationKey;

    /**
     * TextUtils.isEmpty is true for both null and "", so callers always get a non-null string.
     */
    public String getColor() {
        return TextUtils.isEmpty(this.color) ? "" : this.color;
    }

    /**
     * Parses the raw field, not getColor, and any color whose parsed value is 0 is handled like a
     * missing one and replaced by the parsed FALLBACK_COLOR.
     */
    public int getParsedColor() {
        int menuColor = ColorUtils.parseColor(this.color);
        return menuColor == 0 ? ColorUtils.parseColor(FALLBACK_COLOR) : menuColor;
    }

    public String getActiveNavigationKey() {
        return activeNavigationKey;
    }

    /**
     * Both shorter constructors chain to the two-argument one: new Menu() gives key "home" with
     * FALLBACK_COLOR, and new Menu("sport") gives key "sport" with FALLBACK_COLOR.
     */
    public Menu() {
        this(FALLBACK_NAVIGATION_KEY, FALLBACK_COLOR);
    }

    public Menu(String activeNavigationKey) {
        this(activeNavigationKey, FALLBACK_COLOR);
    }

    public Menu(String activeNavigationKey, String color) {
        this.color = color;
        this.activeNavigationKey = activeNavigationKey;
    }

    /**
     * Reads color first and then activeNavigationKey, the same order writeToParcel writes them;
     * swapping either side would mix up the two strings.
     */
    @Override
    public void readFromParcel(final Parcel in) {
        color = in.readString();
        activeNavigationKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(color);
        dest.writeString(activeNavigationKey);
    }

    public static Menu getFallbackModel() {
        return new Menu();
    }
}

/*
 * Describes one ad placement as Gson reads it: a slot with sizes and targeting, an ad unit, and a
 * flat page-targeting map. It also turns the slot data into ready-made strings for the ad request.
 * The nested slot and ad unit are parceled through their own writeToParcel and readFromParcel. The
 * content URL is set by the caller after parsing and travels only through the Parcel.
 */
package mobi.zennotix.android.pellatix.hln.models.article;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.android.common.utils.ITPParcelableCreator;
import mobi.zennotix.android.common.utils.ListUtils;

public class Advertisement implements ITPParcelable {

    public static final ITPParcelableCreator<Advertisement> CREATOR = new ITPParcelableCreator<>(Advertisement.class);

    public Advertisement() {
    }

    public Advertisement(AdvertisementSlot slot, AdUnit adUnit, Map<String, String> pageTargeting) {
        this();
        this.slot = slot;
        this.adUnit = adUnit;
        this.pageTargeting = pageTargeting;
    }

    /**
     * Marked transient, so Gson neither reads nor writes it. It is still written to the Parcel, so
     * it survives parceling but not JSON.
     */
    private transient String contentUrl;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String url) {
        contentUrl = url;
    }

    @SerializedName("slot")
    private AdvertisementSlot slot;

    public AdvertisementSlot getSlot() {
        return slot;
    }

    /**
     * Returns "" rather than null when the slot, its targeting or the position is missing or
     * empty, so callers can use the result directly.
     */
    public String getPosition() {
        if (slot == null || slot.getTargeting() == null || TextUtils.isEmpty(slot.getTargeting().getPosition())) {
            return "";
        }

        return slot.getTargeting().getPosition();
    }

    @SerializedName("adunit")
    private AdUnit adUnit;

    public AdUnit getAdUnit() {
        return adUnit;
    }

    @SerializedName("pageTargeting")
    private Map<String, String> pageTargeting;

    public Map<String, String> getPageTargeting() {
        return pageTargeting;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // The read order here (slot, ad unit, map, content URL) must match writeToParcel exactly,
        // or every later field reads the wrong bytes.
        slot = in.readParcelable(AdvertisementSlot.class.getClassLoader());
        adUnit = in.readParcelable(AdUnit.class.getClassLoader());
        // A new HashMap is always assigned before reading, so getPageTargeting returns a map
        // rather than null after unparceling.
        pageTargeting = new HashMap<>();
        in.readMap(pageTargeting, String.class.getClassLoader());
        contentUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(slot, flags);
        dest.writeParcelable(adUnit, flags);
        dest.writeMap(pageTargeting);
        dest.writeString(contentUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps the sizes list but turns each "WxH" into "W,H". For example, sizes "300x250" and
     * "320x50" give "300,250,320,50".
     */
    public String getCustomTargetingSize(){
        return getAdSizesString(',');
    }

    /**
     * Replaces 'x' with 'x', so each size stays as written. The same two sizes give
     * "300x250,320x50".
     */
    public String getCustomTargetingFormat(){
        return getAdSizesString('x');
    }

    /**
     * getSizes never returns null, so the check here only catches a missing slot or an empty list.
     * Entries are always joined with ',', whatever splitChar is. splitChar only replaces the 'x'
     * inside each entry.
     */
    private String getAdSizesString(char splitChar) {
        if (slot == null || ListUtils.isEmpty(slot.getSizes())) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < slot.getSizes().size(); i++) {
            if (i > 0) {
                sb.append(",");
            }

            sb.append(slot.getSizes().get(i).replace('x', splitChar));
        }

        return sb.toString();
    }
}

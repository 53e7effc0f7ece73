/*
 * Holds the sizes and targeting of one ad slot as Gson reads them from the keys "sizes" and
 * "targeting". The sizes travel through a Parcel as a list, and the targeting is parceled through
 * its own methods.
 */
package mobi.zennotix.android.pellatix.hln.models.article;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.android.common.utils.ITPParcelableCreator;

public class AdvertisementSlot implements ITPParcelable {

    public static final ITPParcelableCreator<AdvertisementSlot> CREATOR = new ITPParcelableCreator<>(AdvertisementSlot.class);

    public AdvertisementSlot() {
    }

    @SerializedName("sizes")
    private List<String> sizes;

    @SerializedName("targeting")
    private AdvertisementTargeting targeting;

    public AdvertisementTargeting getTargeting() {
        return targeting;
    }

    /**
     * When no sizes were set, this returns a new empty list that is not stored. Anything added to
     * that returned list is lost.
     */
    public List<String> getSizes() {
        return sizes == null
                ? new ArrayList<String>()
                : sizes;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // A fresh list is assigned before reading, so sizes is a list, not null, after
        // unparceling.
        sizes = new ArrayList<>();
        in.readList(sizes, String.class.getClassLoader());
        targeting = in.readParcelable(AdvertisementTargeting.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first and the targeting second; readFromParcel relies on this order.
        dest.writeList(sizes);
        dest.writeParcelable(targeting, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

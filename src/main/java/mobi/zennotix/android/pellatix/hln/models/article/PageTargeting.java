/*
 * Holds page-level targeting values (page type, comp id, location and an inread flag) read by Gson
 * from the matching keys. The Parcel stores the three strings in order and then the flag as one
 * byte.
 */
package mobi.zennotix.android.pellatix.hln.models.article;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.android.common.utils.ITPParcelableCreator;

public class PageTargeting implements ITPParcelable {

    public static final ITPParcelableCreator<PageTargeting> CREATOR = new ITPParcelableCreator<>(PageTargeting.class);

    public PageTargeting() {
    }

    @SerializedName("pageType")
    private String pageType;

    @SerializedName("compId")
    private String compId;

    @SerializedName("location")
    private String location;

    /**
     * A primitive boolean, so it stays false when the JSON has no "inread" key.
     */
    @SerializedName("inread")
    private boolean inread;

    public String getPageType() { return pageType; }
    public String getCompId() { return compId; }
    public String getLocation() { return location; }
    public boolean isInread() { return inread; }

    @Override
    public void readFromParcel(Parcel in) {
        pageType = in.readString();
        compId = in.readString();
        location = in.readString();
        // Only the byte 1 counts as true, and writeToParcel writes only 1 or 0.
        inread = (in.readByte() == 1);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pageType);
        out.writeString(compId);
        out.writeString(location);
        out.writeByte((byte) (inread ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

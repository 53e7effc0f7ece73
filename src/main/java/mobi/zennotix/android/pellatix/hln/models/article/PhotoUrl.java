/*
 * Holds two image URL variants that Gson reads from "md" and "lg". They are exposed as medium and
 * large URLs, and either may be null. Both travel through a Parcel as two strings in a fixed
 * order.
 */
package mobi.zennotix.android.pellatix.hln.models.article;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.android.common.utils.ITPParcelableCreator;

public class PhotoUrl implements ITPParcelable {

    public static final ITPParcelableCreator<PhotoUrl> CREATOR = new ITPParcelableCreator<>(PhotoUrl.class);

    public PhotoUrl() {
    }

    @SerializedName("md")
    private String mediumUrl;

    @SerializedName("lg")
    private String largeUrl;

    public String getMediumUrl() {
        return mediumUrl;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Medium first, then large, matching writeToParcel. Swapping either side would exchange
        // the two URLs.
        mediumUrl = in.readString();
        largeUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mediumUrl);
        out.writeString(largeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

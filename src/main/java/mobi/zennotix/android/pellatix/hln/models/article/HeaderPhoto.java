/*
 * Holds a header photo: its URL pair, credit and caption, as Gson reads them from "url", "credit"
 * and "caption". The URL pair is a nested parcelable, and the two strings follow it in the Parcel.
 */
package mobi.zennotix.android.pellatix.hln.models.article;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.android.common.utils.ITPParcelableCreator;

public class HeaderPhoto implements ITPParcelable {

    public static final ITPParcelableCreator<HeaderPhoto> CREATOR = new ITPParcelableCreator<>(HeaderPhoto.class);

    public HeaderPhoto() {
    }

    @SerializedName("url")
    private PhotoUrl url;

    @SerializedName("credit")
    private String credit;

    @SerializedName("caption")
    private String caption;

    public PhotoUrl getUrl() { return url; }

    public String getCredit() {
        return credit;
    }

    public String getCaption() { return caption; }

    @Override
    public void readFromParcel(Parcel in) {
        // Reads the nested URL object first and then the two strings, mirroring writeToParcel. A
        // null URL object comes back as null.
        url = in.readParcelable(PhotoUrl.class.getClassLoader());
        credit = in.readString();
        caption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(url, flags);
        out.writeString(credit);
        out.writeString(caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

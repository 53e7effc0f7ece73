/*
 * Holds one ad unit id, which Gson fills from the JSON key "android", and carries it through a
 * Parcel as a single string that may be null.
 */
package mobi.zennotix.android.pellatix.hln.models.article;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.android.common.utils.ITPParcelableCreator;

public class AdUnit implements ITPParcelable {

    public static final ITPParcelableCreator<AdUnit> CREATOR = new ITPParcelableCreator<>(AdUnit.class);

    public AdUnit() {
    }

    @SerializedName("android")
    private String androidAdUnitId;

    public String getAndroidAdUnitId() {
        return androidAdUnitId;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Reads back the one string that writeToParcel writes, so any field added later has to be
        // written and read in the same position on both sides.
        androidAdUnitId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(androidAdUnitId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

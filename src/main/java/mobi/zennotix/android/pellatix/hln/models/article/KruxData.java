/*
 * Holds two KruxData values that Gson reads from the keys "kuid" and "ksg". Both getters turn a
 * missing value into "", while the Parcel keeps the raw, possibly null, fields.
 */
package mobi.zennotix.android.pellatix.hln.models.article;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.android.common.utils.ITPParcelableCreator;

public class KruxData implements ITPParcelable {

    public static final ITPParcelableCreator<KruxData> CREATOR = new ITPParcelableCreator<>(KruxData.class);

    public KruxData() {
    }

    @SerializedName("kuid")
    private String kruxId;

    @SerializedName("ksg")
    private String kruxSegment;

    /**
     * Returns "" for null, so callers get a string even when the key was absent. The stored field
     * stays null, and that is what gets parceled.
     */
    public String getKruxId() {
        return kruxId == null ? "" : kruxId;
    }

    public String getKruxSegment() {
        return kruxSegment == null ? "" : kruxSegment;
    }

    @Override
    public void readFromParcel(Parcel in) {
        kruxId = in.readString();
        // The second string read is the segment; this follows the order in writeToParcel.
        kruxSegment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kruxId);
        dest.writeString(kruxSegment);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

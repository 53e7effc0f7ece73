/*
 * Holds the ad position string, which Gson reads from the JSON key "positie".
 * Advertisement.getPosition reads it and turns a null or empty value into "".
 */
package mobi.zennotix.android.pellatix.hln.models.article;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.android.common.utils.ITPParcelableCreator;

public class AdvertisementTargeting implements ITPParcelable {

    public static final ITPParcelableCreator<AdvertisementTargeting> CREATOR = new ITPParcelableCreator<>(AdvertisementTargeting.class);

    public AdvertisementTargeting() {
    }

    @SerializedName("positie")
    private String position;

    public String getPosition() {
        return position;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Reads the single string written by writeToParcel; a null position comes back as null.
        position = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

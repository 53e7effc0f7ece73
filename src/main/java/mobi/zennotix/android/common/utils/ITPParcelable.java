package mobi.zennotix.android.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable that fills itself from a parcel, so ITPParcelableCreator can build it by reflection.
 */
public interface ITPParcelable extends Parcelable {

    void readFromParcel(Parcel in);
}

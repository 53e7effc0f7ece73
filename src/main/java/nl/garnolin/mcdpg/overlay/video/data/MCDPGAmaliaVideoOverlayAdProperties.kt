/*
 * Carries four optional ad-targeting strings for the video overlay through a Parcel; every field
 * may be null and defaults to null.
 */
package nl.garnolin.mcdpg.overlay.video.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Properties used for ads in the video overlay.
 */
data class MCDPGAmaliaVideoOverlayAdProperties(
    val cxsenseSeg: String? = null,
    val cxsenseSegM: String? = null,
    val advertisingId: String? = null,
    val dmpId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MCDPGAmaliaVideoOverlayAdProperties> {
        /**
         * Fields are read in the same order that writeToParcel writes them, so reordering either
         * side would shift values into the wrong properties.
         */
        override fun createFromParcel(parcel: Parcel): MCDPGAmaliaVideoOverlayAdProperties {
            return MCDPGAmaliaVideoOverlayAdProperties(
                cxsenseSeg = parcel.readString(),
                cxsenseSegM = parcel.readString(),
                advertisingId = parcel.readString(),
                dmpId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MCDPGAmaliaVideoOverlayAdProperties?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * writeString accepts null, so absent values come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cxsenseSeg)
        parcel.writeString(cxsenseSegM)
        parcel.writeString(advertisingId)
        parcel.writeString(dmpId)
    }
}

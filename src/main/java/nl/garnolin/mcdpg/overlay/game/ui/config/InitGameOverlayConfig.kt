/*
 * Holds the overlay id, the optional user id and the deeplink parameters used to start an overlay.
 * writeToParcel writes them in the order id, user id, entry count, then key/value pairs, and
 * createFromParcel reads them back in that same order.
 */
package nl.garnolin.mcdpg.overlay.game.ui.config

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId

/**
 * Configuration used to initialise a game overlay from a game or genre id.
 */
internal data class InitGameOverlayConfig(
    val id: MCDPGGameOverlayId,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>
) : Parcelable {
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InitGameOverlayConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): InitGameOverlayConfig {
            return InitGameOverlayConfig(
                id = parcel.readParcelable(InitGameOverlayConfig::class.java.classLoader)!!,
                gigyaUserId = parcel.readString(),
                deeplinkParams = LinkedHashMap<String?, String?>().also { map ->
                    repeat(parcel.readInt()) {
                        map[parcel.readString()] = parcel.readString()
                    }
                } as Map<String, String>,
            )
        }

        override fun newArray(size: Int): Array<InitGameOverlayConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(id, flags)
        parcel.writeString(gigyaUserId)
        parcel.writeInt(deeplinkParams.count())
        deeplinkParams.forEach { (k, v) ->
            parcel.writeString(k)
            parcel.writeString(v)
        }
    }
}

/*
 * Holds the settings of one overlay session and writes them to a Parcel in a fixed field order
 * that createFromParcel must read back exactly. Each new instance gets a random session id unless
 * one is passed.
 */
package nl.garnolin.mcdpg.overlay.game.ui.config

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap
import java.util.UUID

/**
 * Configuration of a game overlay session.
 */
data class GameOverlayConfig(
    val sessionId: String = "amalia-android-${UUID.randomUUID()}",
    val gameId: String,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>,
    val isLandscape: Boolean
) : Parcelable {
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GameOverlayConfig> {
        /**
         * The map is built with nullable types to hold whatever readString returns, then cast to
         * the non-null map type the constructor expects.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GameOverlayConfig {
            return GameOverlayConfig(
                sessionId = parcel.readString()!!,
                gameId = parcel.readString()!!,
                gigyaUserId = parcel.readString(),
                deeplinkParams = LinkedHashMap<String?, String?>().also { map ->
                    repeat(parcel.readInt()) {
                        // The key is read before the value, matching the pair order that
                        // writeToParcel writes.
                        map[parcel.readString()] = parcel.readString()
                    }
                } as Map<String, String>,
                isLandscape = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<GameOverlayConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(gameId)
        parcel.writeString(gigyaUserId)
        // The entry count goes first so the reader knows how many pairs follow; for example, two
        // entries write 2, k1, v1, k2, v2.
        parcel.writeInt(deeplinkParams.count())
        deeplinkParams.forEach { (k, v) ->
            parcel.writeString(k)
            parcel.writeString(v)
        }
        parcel.writeInt(if (isLandscape) 1 else 0)
    }
}

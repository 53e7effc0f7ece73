/*
 * Parcelable launch input for the game player, written and read by hand. writeToParcel writes the
 * id, then a parameter count, then each key and value in turn. CREATOR reads them back in that
 * order, so both sides must change together.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcel
import android.os.Parcelable

/** What the game player is launched with: the publication to play and its start parameters. */
data class AmaliaGamesDestinationPlayerConfig(
    val id: String?,
    val startParams: Map<String, String>?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A null map writes -1 and reads back as null, while an empty map writes 0 and reads back
        // as an empty map.
        parcel.writeInt(startParams?.size ?: -1)
        startParams?.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<AmaliaGamesDestinationPlayerConfig> {
        override fun createFromParcel(parcel: Parcel) = AmaliaGamesDestinationPlayerConfig(
            id = parcel.readString(),
            startParams = parcel.readInt().takeIf { it >= 0 }?.let { size -> (1..size).associate { parcel.readString()!! to parcel.readString()!! } },
        )

        override fun newArray(size: Int): Array<AmaliaGamesDestinationPlayerConfig?> = arrayOfNulls(size)
    }
}

/*
 * Carries which overlay to open through a Parcel, as one of two variants that each hold a single
 * non-null string id and write it as their only parcel field. Each variant has its own CREATOR, so
 * a reader must know the concrete class; writeParcelable records that class name for
 * readParcelable.
 */
package nl.garnolin.mcdpg.overlay.game.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * Identifies the overlay to open, either by a game id or by a genre id.
 */
sealed class MCDPGGameOverlayId : Parcelable {
    data class Game(
        val id: String
    ) : MCDPGGameOverlayId() {
        companion object CREATOR : Parcelable.Creator<Game> {
            override fun createFromParcel(parcel: Parcel): Game {
                // Reads back the one string that writeToParcel wrote; if that string is null, the
                // !! throws.
                return Game(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Game?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
        }
    }

    data class Genre(
        val id: String
    ) : MCDPGGameOverlayId() {
        companion object CREATOR : Parcelable.Creator<Genre> {
            override fun createFromParcel(parcel: Parcel): Genre {
                return Genre(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Genre?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
        }
    }
}

/*
 * Defines the video destinations as a sealed set, so a when over them can be exhaustive;
 * @Parcelize generates the Parcelable code that lets a route be stored in a Bundle.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Routes supported by the video destination.
 */
sealed class MCDPGVideoDestinationRoute : Parcelable {

    @Parcelize
    object Home : MCDPGVideoDestinationRoute()

    @Parcelize
    object Shows : MCDPGVideoDestinationRoute()

    /**
     * Routes from here on carry the id of the item they open.
     */
    @Parcelize
    data class Show(val id: String) : MCDPGVideoDestinationRoute()

    @Parcelize
    data class Segment(val id: String) : MCDPGVideoDestinationRoute()

    @Parcelize
    data class Playlist(val id: String) : MCDPGVideoDestinationRoute()

    @Parcelize
    data class Keyword(val id: String) : MCDPGVideoDestinationRoute()

    @Parcelize
    data class Production(val id: String) : MCDPGVideoDestinationRoute()
}

/*
 * Screens the video section can stack: Home and Shows carry no data, the other four an id; all are
 * Parcelable so a backstack can be saved.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NavigationDestination : Parcelable {
    @Parcelize
    object Home : NavigationDestination()

    @Parcelize
    object Shows : NavigationDestination()

    @Parcelize
    data class Show(
        val id: String
    ) : NavigationDestination()

    @Parcelize
    data class Playlist(
        val id: String
    ) : NavigationDestination()

    @Parcelize
    data class Segment(
        val id: String
    ) : NavigationDestination()

    @Parcelize
    data class Keyword(
        val id: String
    ) : NavigationDestination()
}

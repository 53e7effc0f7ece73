package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The destination's pages a backstack can hold; Parcelable so the backstack is saved with the screen. */
sealed class NavigationDestination : Parcelable {
    @Parcelize
    data object Home : NavigationDestination()

    @Parcelize
    data class Details(val gameId: String, val variant: Variant) : NavigationDestination() {
        /** Default: opened inside the destination; Standalone: opened on its own by the host. */
        enum class Variant { Default, Standalone }
    }

    @Parcelize
    data class Bundle(val bundleId: String) : NavigationDestination()
}

package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

/** A game clicked in one of the home's lists, at its index in that list. */
data class GameClickEvent(val gameId: String, val indexInList: Int, val trackingListType: TrackingListType)

data class BundleClickEvent(val bundleId: String)

data class NewsItemClickEvent(val index: Int, val url: String)

data class BundlesGameClickEvent(val gameId: String, val gameIndex: Int, val gamePath: String) {
    val indexInList: Int get() = gameIndex
    val bundleListSlug: String get() = gamePath
}

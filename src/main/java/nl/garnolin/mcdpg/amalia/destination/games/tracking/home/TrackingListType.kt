package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

/** The home list a click came from, as tracking names it. */
sealed interface TrackingListType {
    data class Featured(val slug: String) : TrackingListType
    data class Playlist(val slug: String) : TrackingListType
    data class Bundle(val slug: String) : TrackingListType
    data object RecentlyPlayed : TrackingListType
    data object NewsList : TrackingListType
}

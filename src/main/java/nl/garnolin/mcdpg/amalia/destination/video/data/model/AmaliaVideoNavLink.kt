package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * Where a click leads: a page of the destination, a web page, a podcast show or the podcast
 * destination.
 */
sealed interface AmaliaVideoNavLink {
    data class Internal(val to: String) : AmaliaVideoNavLink
    data class External(val to: String) : AmaliaVideoNavLink
    data class PodcastShow(val id: String) : AmaliaVideoNavLink
    data object PodcastDestination : AmaliaVideoNavLink
    data object None : AmaliaVideoNavLink
}

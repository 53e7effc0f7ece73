package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * Where a click leads: a page of the destination ([Internal], a path), a web page ([External]), a
 * podcast show of the podcast destination ([PodcastShow]), or nowhere ([None]).
 */
sealed interface NavLink {
    data class Internal(val link: String) : NavLink
    data class External(val link: String) : NavLink
    data class PodcastShow(val id: String) : NavLink
    data object None : NavLink
}

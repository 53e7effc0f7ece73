package nl.garnolin.mcdpg.amalia.destination.video.navigation.link

/**
 * Abstracts part of a supported link into a reduced data structure.
 */
sealed interface LinkSegment {
    /**
     * See [MCDPGVideoDestinationRoute.Show] for details.
     */
    data class Show(val id: String) : LinkSegment

    /**
     * See [MCDPGVideoDestinationRoute.Playlist] for details.
     */
    data class Playlist(val id: String) : LinkSegment

    /**
     * See [MCDPGVideoDestinationRoute.Segment] for details.
     */
    data class Segment(val id: String) : LinkSegment

    /**
     * See [MCDPGVideoDestinationRoute.Keyword] for details.
     */
    data class Keyword(val id: String) : LinkSegment

    /**
     * See [MCDPGVideoDestinationRoute.Production] for details.
     */
    data class Production(val id: String) : LinkSegment

    /**
     * See [MCDPGVideoDestinationRoute.Shows] for details.
     */
    object Shows : LinkSegment

    /**
     * See [MCDPGVideoDestinationRoute.Home] for details.
     */
    object Home : LinkSegment
}

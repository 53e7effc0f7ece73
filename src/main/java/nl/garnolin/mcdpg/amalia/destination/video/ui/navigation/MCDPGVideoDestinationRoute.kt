/*
 * Lists the pages the video destination can be asked to open. Every route carries the mountpoint
 * and wall type that make up its page config. All routes except HomeRoute and ShowsRoute also
 * carry the id of what the page shows. VideoDestinationLinkParser builds these routes from link
 * paths.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType

/**
 * A page of the video destination to open, with the mountpoint and wall it is loaded for.
 */
sealed interface MCDPGVideoDestinationRoute {
    /**
     * The parser takes mountpoint and wallType from one AmaliaVideoPageConfig, for example CONTENT
     * with the destination's default wall, or a live mountpoint with LIVE.
     */
    val mountpoint: AmaliaVideoMountpoint
    val wallType: AmaliaVideoWallType

    data class HomeRoute(override val mountpoint: AmaliaVideoMountpoint, override val wallType: AmaliaVideoWallType) : MCDPGVideoDestinationRoute

    data class ShowsRoute(override val mountpoint: AmaliaVideoMountpoint, override val wallType: AmaliaVideoWallType) : MCDPGVideoDestinationRoute

    data class ShowRoute(val showId: String, override val mountpoint: AmaliaVideoMountpoint, override val wallType: AmaliaVideoWallType) :
        MCDPGVideoDestinationRoute

    data class PlaylistRoute(val playlistId: String, override val mountpoint: AmaliaVideoMountpoint, override val wallType: AmaliaVideoWallType) :
        MCDPGVideoDestinationRoute

    data class ProductionRoute(val productionId: String, override val mountpoint: AmaliaVideoMountpoint, override val wallType: AmaliaVideoWallType) :
        MCDPGVideoDestinationRoute

    /**
     * The parser fills keywordId with the digits findId takes from the slug after the keyword
     * section segment, so "name-42" gives "42".
     */
    data class KeywordRoute(val keywordId: String, override val mountpoint: AmaliaVideoMountpoint, override val wallType: AmaliaVideoWallType) :
        MCDPGVideoDestinationRoute

    data class SegmentRoute(val segmentId: String, override val mountpoint: AmaliaVideoMountpoint, override val wallType: AmaliaVideoWallType) :
        MCDPGVideoDestinationRoute
}

/*
 * Maps a path to a NavAction by first getting a LinkSegment from LinkSegmentParser. The segment
 * becomes a NavAction holding either one NavigationDestination or a ProductionOverlay. A
 * Production link produces an overlay with an empty destination list, not a route. A path that
 * yields no segment gives NavAction.empty.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation.link

import nl.garnolin.mcdpg.amalia.destination.video.navigation.NavAction
import nl.garnolin.mcdpg.amalia.destination.video.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.video.navigation.ProductionOverlay

/**
 * This parser parses relative video destination links and provides the appropriate navigation action.
 */
class NavActionParser(private val linkSegmentParser: LinkSegmentParser) {

    /**
     * A destination action carries exactly one destination and a null production.
     */
    private fun NavigationDestination.toNavAction() = NavAction(destinations = listOf(this), production = null)
    /**
     * An overlay action pairs the overlay with an empty destinations list.
     */
    private fun ProductionOverlay.toNavAction() = NavAction(destinations = emptyList(), production = this)

    private fun LinkSegment.toNavAction(): NavAction {
        return when (this) {
            is LinkSegment.Show -> NavigationDestination.Show(id).toNavAction()
            is LinkSegment.Playlist -> NavigationDestination.Playlist(id).toNavAction()
            is LinkSegment.Segment -> NavigationDestination.Segment(id).toNavAction()
            is LinkSegment.Keyword -> NavigationDestination.Keyword(id).toNavAction()
            is LinkSegment.Shows -> NavigationDestination.Shows.toNavAction()
            is LinkSegment.Home -> NavigationDestination.Home.toNavAction()
            is LinkSegment.Production -> ProductionOverlay(id = id).toNavAction()
        }
    }

    fun parse(path: String): NavAction {
        // Unlike the deep-link parser, a null segment does not fall back to Home. For example, an
        // UNKNOWN top section, or a show prefix without an asset id, returns NavAction.empty.
        return linkSegmentParser.parse(path)?.toNavAction() ?: NavAction.empty
    }
}

/*
 * Registers the segment page as a navigation destination, reading its arguments back from the
 * route and rendering the page with the caller's callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.amaliaVideoPageConfigTypeMap

internal fun NavGraphBuilder.segmentPage(
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
) {
    // The same type map must be passed here so the route's mountpoint and wall type arguments can
    // be decoded.
    composable<VideoSegmentPageRoute>(amaliaVideoPageConfigTypeMap) {
        // Destructuring follows the route's property order.
        val (segmentId, mountpoint, wallType) = it.toRoute<VideoSegmentPageRoute>()
        // Mountpoint and wall type are recombined into the page config the page expects.
        VideoSegmentPage(segmentId, AmaliaVideoPageConfig(mountpoint, wallType), onBackClick, onLinkClick)
    }
}

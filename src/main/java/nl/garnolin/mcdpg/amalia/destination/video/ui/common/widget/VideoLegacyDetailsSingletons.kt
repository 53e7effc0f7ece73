/*
 * Holds a single composable lambda that draws VideoLegacyDetails from the preview package's
 * featured metadata sample, with a link click handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters

internal object VideoLegacyDetailsSingletons {

    @Suppress("ktlint:compose:lambda-param-event-naming-check")
    val lambda1 = @Composable {
        // Favourites and push subscription receive their shared EMPTY objects instead of null.
        VideoLegacyDetails(
            data = previewVideoFeaturedMetaData,
            favouritesParameters = FavouritesParameters.EMPTY,
            pushSubscriptionParameters = PushSubscriptionParameters.EMPTY,
            onLinkClick = {}
        )
    }
}

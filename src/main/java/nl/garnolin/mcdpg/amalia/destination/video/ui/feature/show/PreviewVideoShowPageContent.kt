/*
 * Composable lambda that draws VideoShowPageContent from previewVideoShowPageContentState, with
 * empty favourites and push-subscription parameters and an empty lambda as its last argument.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters

internal val VideoShowPageContentPreview: @Composable () -> Unit = {
    VideoShowPageContent(
        previewVideoShowPageContentState,
        FavouritesParameters.EMPTY,
        PushSubscriptionParameters.EMPTY,
        {},
    )
}

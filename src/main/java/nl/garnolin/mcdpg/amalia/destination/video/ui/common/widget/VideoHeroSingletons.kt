/*
 * Holds a single composable lambda that draws VideoHero with the preview package's sample data, a
 * no-op click handler and null favourites and push parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoHeroData

internal object VideoHeroSingletons {
    @Suppress("ktlint:compose:lambda-param-event-naming-check")
    val lambda1 = @Composable {
        VideoHero(
            videoHeroData = previewVideoHeroData,
            onVideoHeroItemClicked = {},
            favouritesParameters = null,
            pushSubscriptionParameters = null
        )
    }
}

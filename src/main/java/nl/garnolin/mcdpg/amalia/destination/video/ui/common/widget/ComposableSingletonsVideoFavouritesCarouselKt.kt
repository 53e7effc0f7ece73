/*
 * Holds one shared composable lambda that renders VideoFavouritesCarousel from
 * previewVideoFavouritesCarouselData. The lambda captures nothing, so one instance serves every
 * caller.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoFavouritesCarouselData

object `ComposableSingletons$VideoFavouritesCarouselKt`
{
    @JvmField
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(562334765, false) @Composable {
        // analyticsHighestApplicableParent is null, so the carousel is given no parent for
        // analytics.
        VideoFavouritesCarousel(
            videoFavouritesCarouselData = previewVideoFavouritesCarouselData,
            analyticsHighestApplicableParent = null
        )
    } as Function2<Composer, Int, Unit>
}

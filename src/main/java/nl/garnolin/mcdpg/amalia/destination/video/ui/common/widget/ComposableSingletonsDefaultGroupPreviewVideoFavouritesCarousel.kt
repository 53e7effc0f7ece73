/*
 * Stores, as an internal value, a composable lambda that calls PreviewVideoFavouritesCarousel with
 * no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal val favouritesCarouselPreview = @Composable {
    PreviewVideoFavouritesCarousel()
}

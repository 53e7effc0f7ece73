/*
 * Maps each screen size category to a grid column count, rising by one per step from 2 for Small
 * to 5 for ExtraLarge.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory

internal class EpisodeDimensionCalculator {
    fun getColumnCount(screenSize: ScreenSizeCategory) =
        when (screenSize) {
            ScreenSizeCategory.Small -> 2
            ScreenSizeCategory.Medium -> 3
            ScreenSizeCategory.Large -> 4
            ScreenSizeCategory.ExtraLarge -> 5
        }
}

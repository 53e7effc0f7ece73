package nl.garnolin.mcdpg.amalia.destination.video.common.section.grid

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory

class GridTileDimensionCalculator {

    /**
     * Returns the number of `GridListSection` items per row depending on the screen size.
     */
    fun getColumnCount(screenSize: ScreenSizeCategory): Int {
        // Every category maps to at least 1, which the grid's chunked call requires.
        return when (screenSize) {
            ScreenSizeCategory.Small -> 1
            ScreenSizeCategory.Medium -> 1
            ScreenSizeCategory.Large -> 2
            ScreenSizeCategory.ExtraLarge -> 3
        }
    }
}

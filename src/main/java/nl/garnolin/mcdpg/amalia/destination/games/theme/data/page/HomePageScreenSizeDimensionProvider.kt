package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory

/** The width and side padding a page's lists take on this screen: full width on phones, narrower on tablets. */
class HomePageScreenSizeDimensionProvider(private val screenSizeDimensionProvider: ScreenSizeDimensionProvider) {

    val widthFraction: Float get() = screenSizeDimensionProvider.getContentWidth()

    val horizontalPaddingDp: Int
        get() = when (screenSizeDimensionProvider.currentScreenSize) {
            ScreenSizeCategory.Small -> 16
            ScreenSizeCategory.Medium -> 20
            ScreenSizeCategory.Large, ScreenSizeCategory.ExtraLarge -> 24
        }

    /** On a phone the last item of a swimlane takes the full width; on a tablet it keeps the others' width. */
    val isLastItemMaxWidth: Boolean get() = !screenSizeDimensionProvider.isTablet

    fun create() = PageDimensionsThemeData(widthFraction, horizontalPaddingDp, isLastItemMaxWidth)
}

data class PageDimensionsThemeData(val widthFraction: Float, val horizontalPaddingDp: Int, val isLastItemMaxWidth: Boolean)

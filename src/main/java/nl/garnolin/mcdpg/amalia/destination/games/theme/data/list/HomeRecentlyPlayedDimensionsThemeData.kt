/*
 * Recently played row dimensions copied from the screen-size provider: width fraction, horizontal
 * padding and whether the last item takes maximum width.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

data class HomeRecentlyPlayedDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val isLastItemMaxWidth: Boolean,
) {
    class Factory(private val provider: HomePageScreenSizeDimensionProvider) {
        fun create() = HomeRecentlyPlayedDimensionsThemeData(provider.widthFraction, provider.horizontalPaddingDp, provider.isLastItemMaxWidth)
    }
}

package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/** A news tile: page width and padding, a fixed height, and the share of it the dark gradient covers. */
data class HomeNewsItemDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val heightDp: Int,
    val gradientOverlayFraction: Float,
) {
    class Factory(private val provider: HomePageScreenSizeDimensionProvider) {
        fun create() = HomeNewsItemDimensionsThemeData(provider.widthFraction, provider.horizontalPaddingDp, heightDp = 220, gradientOverlayFraction = 0.6f)
    }
}

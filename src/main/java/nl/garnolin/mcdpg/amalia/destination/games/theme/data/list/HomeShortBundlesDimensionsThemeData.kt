/*
 * Home bundles row dimensions, copied from the screen-size provider's width fraction and
 * horizontal padding each time create is called.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

data class HomeShortBundlesDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
) {
    class Factory(private val provider: HomePageScreenSizeDimensionProvider) {
        fun create() = HomeShortBundlesDimensionsThemeData(provider.widthFraction, provider.horizontalPaddingDp)
    }
}

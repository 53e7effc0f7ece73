/*
 * Builds the game container palette for the current theme.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal object GameContainerColorsProvider {

    /**
     * Only the idle background, loading indicator and error message text depend on isDarkTheme;
     * the ad, success, retry button and error code colours are the same in both themes.
     */
    fun create(isDarkTheme: Boolean) = GameContainerColors(
        idleContainerBackground = if (isDarkTheme) AmaliaColors.BlackRussian else AmaliaColors.WildSand,
        loadingIndicator = if (isDarkTheme) AmaliaColors.White else AmaliaColors.GrayDark,
        adContainerBackground = AmaliaColors.Black,
        adContainerText = AmaliaColors.White,
        completedSuccessBackground = AmaliaColors.LeafGreen,
        completedSuccessText = AmaliaColors.White,
        errorMessageText = if (isDarkTheme) AmaliaColors.White else AmaliaColors.Black,
        errorRetryButton = AmaliaColors.Blue,
        errorRetryButtonText = AmaliaColors.White,
        errorCodeText = AmaliaColors.GrayDark,
    )
}

/*
 * Holds the colour palette of the game container for its idle, loading, ad, completed-success and
 * error screens; GameContainerColorsProvider fills it for a light or dark theme.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color

data class GameContainerColors(
    val idleContainerBackground: Color,
    val loadingIndicator: Color,
    val adContainerBackground: Color,
    val adContainerText: Color,
    val completedSuccessBackground: Color,
    val completedSuccessText: Color,
    val errorMessageText: Color,
    val errorRetryButton: Color,
    val errorRetryButtonText: Color,
    val errorCodeText: Color,
)

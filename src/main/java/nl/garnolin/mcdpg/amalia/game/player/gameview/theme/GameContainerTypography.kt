/*
 * Bundles the seven text styles that the game container reads, split into completed-success styles
 * and error styles.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.TextStyle

data class GameContainerTypography(
    val completedSuccessTitle: TextStyle,
    val completedSuccessSubtitle: TextStyle,
    val completedSuccessSecondaryButtonText: TextStyle,
    val errorTitle: TextStyle,
    val errorMessage: TextStyle,
    val errorRetry: TextStyle,
    val errorCode: TextStyle
)

package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * The theme dimensions for the miniplayer UI.
 */
data class MiniplayerDimens(
    val playerCornerRadius: Dp,
    val artworkCornerRadius: Dp,
)

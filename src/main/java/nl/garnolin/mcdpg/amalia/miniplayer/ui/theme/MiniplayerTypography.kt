package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.text.font.FontWeight

/**
 * The theme typography for the miniplayer UI.
 */
data class MiniplayerTypography(
    val speedFontWeight: FontWeight,
)

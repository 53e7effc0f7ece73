/*
 * Holds the resolved look of the game overlay: Compose colors for the toolbar and the loading
 * skeleton, and resource ids for the toolbar's close and share icons.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.compose.ui.graphics.Color

internal data class GameOverlayTheme(
    val colors: Colors,
    val icons: Icons
) {
    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton
    ) {
        data class Toolbar(
            val background: Color,
            val closeIcon: Color,
            val shareIcon: Color
        )

        data class Skeleton(
            val background: Color,
            val highlight: Color
        )
    }

    /**
     * These are plain resource ids, copied unchanged from the theme data.
     */
    data class Icons(
        val closeIconRes: Int,
        val shareIconRes: Int
    )
}

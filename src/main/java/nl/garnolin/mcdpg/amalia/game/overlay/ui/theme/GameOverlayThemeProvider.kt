/*
 * Builds a GameOverlayTheme from MCDPGGameOverlayThemeData. Toolbar colors are resolved from color
 * resource ids against the Context. Skeleton colors are picked from fixed AmaliaColors by the
 * dark-mode flag. Icon ids are copied as they are.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal class GameOverlayThemeProvider(private val context: Context, private val themeData: MCDPGGameOverlayThemeData) {

    fun createTheme(isDarkTheme: Boolean): GameOverlayTheme =
        GameOverlayTheme(
            colors = themeData.colors.toDomain(context, isDarkTheme),
            icons = themeData.icons.toDomain()
        )

    /**
     * ContextCompat.getColor returns a packed ARGB int, which Color(Int) wraps. An id that is not
     * a color resource throws.
     */
    private fun Int.toComposeColor(context: Context): Color =
        Color(ContextCompat.getColor(context, this))

    /**
     * Only the skeleton follows isDarkTheme; the toolbar colors come from resources either way. In
     * dark mode, for example, the skeleton gets a BlackRussian background with a BlackPearl
     * highlight.
     */
    private fun MCDPGGameOverlayThemeData.Colors.toDomain(
        context: Context,
        isDarkTheme: Boolean
    ): GameOverlayTheme.Colors =
        GameOverlayTheme.Colors(
            toolbar = GameOverlayTheme.Colors.Toolbar(
                background = toolbarBackgroundRes.toComposeColor(context),
                closeIcon = closeIconRes.toComposeColor(context),
                shareIcon = shareIconRes.toComposeColor(context)
            ),
            skeleton = GameOverlayTheme.Colors.Skeleton(
                background = if (isDarkTheme) AmaliaColors.BlackRussian else AmaliaColors.WildSand,
                highlight = if (isDarkTheme) AmaliaColors.BlackPearl else AmaliaColors.White
            )
        )

    private fun MCDPGGameOverlayThemeData.Icons.toDomain(): GameOverlayTheme.Icons =
        GameOverlayTheme.Icons(
            closeIconRes = closeIconRes,
            shareIconRes = shareIconRes
        )
}

package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme.Colors
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal object ArticleAudioEmbedThemeColorProvider {

    /**
     * The palette used when isDark is true. Its progress wave uses the shared white.
     */
    private fun createDarkColors(
        buttonBackground: Color,
        buttonForeground: Color
    ): Colors {
        return Colors(
            background = Color(0xFF232426),
            onBackground = Color(0xFFFFFFFF),
            buttonBackground = buttonBackground,
            buttonForeground = buttonForeground,
            divider = Color(0xFF3A3B3D),
            progress = AmaliaColors.White
        )
    }

    private fun createLightColors(
        buttonBackground: Color,
        buttonForeground: Color
    ): Colors {
        return Colors(
            background = Color(0xFFF5F5F5),
            onBackground = Color(0xFF666666),
            buttonBackground = buttonBackground,
            buttonForeground = buttonForeground,
            divider = Color(0xFFFFFFFF),
            progress = AmaliaColors.GrayExtraDark
        )
    }

    /**
     * Only the button colors come from the caller. Background, text, progress and divider are
     * fixed per variant, and isDark picks which palette is used.
     */
    fun create(
        isDark: Boolean,
        buttonBackground: Color,
        buttonForeground: Color
    ): Colors = if (isDark) {
        createDarkColors(buttonBackground, buttonForeground)
    } else {
        createLightColors(buttonBackground, buttonForeground)
    }
}

package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme.Colors
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal object ArticleAudioEmbedThemeColorProvider {

    /**
     * The palette used when isDark is true. Its inactive scrubber line uses the shared white.
     */
    private fun createDarkColors(
        buttonBackground: Color,
        buttonForeground: Color
    ): Colors {
        return Colors(
            primary = Color(0xFF232426),
            background = Color(0xFFFFFFFF),
            buttonBackground = buttonBackground,
            buttonForeground = buttonForeground,
            scrubberActiveLine = Color(0xFF3A3B3D),
            scrubberInactiveLine = AmaliaColors.white
        )
    }

    private fun createLightColors(
        buttonBackground: Color,
        buttonForeground: Color
    ): Colors {
        return Colors(
            primary = Color(0xFFF5F5F5),
            background = Color(0xFF666666),
            buttonBackground = buttonBackground,
            buttonForeground = buttonForeground,
            scrubberActiveLine = Color(0xFFFFFFFF),
            scrubberInactiveLine = AmaliaColors.grayExtraDark
        )
    }

    /**
     * Only the button colors come from the caller. Primary, background and scrubber lines are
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

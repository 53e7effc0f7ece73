/*
 * Builds an embed theme from a dark flag, two button colors and a font family, delegating colors
 * and typography to separate providers and pairing their results.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme

internal object ArticleAudioEmbedThemeProvider {

    fun create(
        isDark: Boolean,
        buttonBackground: Color,
        buttonForeground: Color,
        fontFamily: FontFamily
    ): ArticleAudioEmbedTheme {
        // Only the button colors vary per caller; isDark picks the fixed rest of the palette.
        val colors = ArticleAudioEmbedThemeColorProvider.create(
            isDark = isDark,
            buttonBackground = buttonBackground,
            buttonForeground = buttonForeground
        )
        val typography = ArticleAudioEmbedThemeTypographyProvider.create(
            fontFamily = fontFamily
        )
        return ArticleAudioEmbedTheme(
            colors, typography
        )
    }
}

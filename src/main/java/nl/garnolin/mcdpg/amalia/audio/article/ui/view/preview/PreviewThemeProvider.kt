/*
 * Builds an ArticleAudioEmbedTheme from two fixed colors and the default font family, so previews
 * and the fallback theme local share one look.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider.ArticleAudioEmbedThemeProvider

object PreviewThemeProvider {
    /**
     * Only the dark flag varies between calls, and it defaults to the light theme.
     */
    fun create(isDarkTheme: Boolean = false): ArticleAudioEmbedTheme =
        ArticleAudioEmbedThemeProvider.create(
            isDarkTheme,
            Color(0xFFD10A10),
            Color(0xFFFFFFFF),
            FontFamily.Default
        )
}

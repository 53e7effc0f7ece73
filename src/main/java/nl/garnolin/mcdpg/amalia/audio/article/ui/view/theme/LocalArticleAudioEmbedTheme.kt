/*
 * Exposes the current ArticleAudioEmbedTheme through composition. Reads with no provider above
 * them get the light preview theme.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewThemeProvider

internal val LocalArticleAudioEmbedTheme: ProvidableCompositionLocal<ArticleAudioEmbedTheme> =
    staticCompositionLocalOf { PreviewThemeProvider.create() }

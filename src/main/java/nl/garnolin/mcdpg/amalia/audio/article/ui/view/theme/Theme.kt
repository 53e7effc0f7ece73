/*
 * Wraps embed content in MaterialTheme and exposes the given embed theme and string provider
 * through composition locals, so nested composables read them without extra parameters.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

@Composable
internal fun Theme(
    theme: ArticleAudioEmbedTheme,
    stringProvider: StringProvider,
    content: @Composable () -> Unit
) {
    MaterialTheme {
        // Both locals are provided inside MaterialTheme, so content sees them alongside the
        // Material defaults.
        CompositionLocalProvider(
            LocalArticleAudioEmbedTheme provides theme,
            LocalStringProvider provides stringProvider,
            content = content
        )
    }
}

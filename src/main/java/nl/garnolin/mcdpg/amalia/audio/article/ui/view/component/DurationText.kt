/*
 * Shows an audio duration as short visible text while giving accessibility services a separate
 * spoken description. Both strings come from the AmaliaAccessibleDuration. The description is
 * passed as an argument to a string key before use. Colour and text style come from the article
 * audio theme, and a preview renders the component with mock duration data.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.ArticleAudioMockData
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

@Composable
internal fun DurationText(duration: AmaliaAccessibleDuration) {
    val colors = LocalArticleAudioEmbedTheme.current.colors
    val typography = LocalArticleAudioEmbedTheme.current.typography

    val formattedString = duration.formattedText
    // The raw description is not used directly: it is wrapped in the text that provideString
    // resolves for the DurationContentDescription key, so that key supplies the surrounding
    // wording.
    val accessibleString = provideString(
        StringKey.Media.Audio.Embed.Article.DurationContentDescription(
            duration.contentDescription
        )
    )

    Text(
        text = formattedString,
        modifier = Modifier.semantics {
            contentDescription = accessibleString
        },
        color = colors.onBackground,
        style = typography.small
    )
}

@Preview
@Composable
fun PreviewDurationText() {
    PreviewRoot {
        // Uses the mock accessible duration so the preview needs no real playback data.
        DurationText(ArticleAudioMockData.accessibleDuration)
    }
}

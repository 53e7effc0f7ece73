/*
 * Renders the error state of the article audio embed: a headphone icon, a localized error message
 * and a retry button in one row inside Background, styled from LocalArticleAudioEmbedTheme.
 * Tapping the button calls the caller's onRetryClick. The preview wraps it in PreviewRoot with a
 * no-op callback.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.Background
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.HeadphoneIcon
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButton
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonRetryContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Composable to display UI that is shown when an error has occurred.
 *
 */
@Composable
public fun ArticleAudioEmbedError(
    onRetryClick: () -> Unit
) {
    // Colors and typography are read from the composition local at composition time, from the
    // nearest provider or the local's default.
    val colorScheme = LocalArticleAudioEmbedTheme.current.colors
    val textStyle = LocalArticleAudioEmbedTheme.current.typography
    // One gap value keeps the text 15 dp from both the icon and the retry button.
    val spacer = 15.dp
    Background {
        HeadphoneIcon()
        Spacer(Modifier.width(spacer))
        Text(
            modifier = Modifier.weight(weight = 1f),
            text = provideString(key = StringKey.Media.Audio.Embed.Article.Error),
            style = textStyle.small,
            color = colorScheme.onBackground
        )
        Spacer(Modifier.width(spacer))
        ControlButton(onRetryClick) { ControlButtonRetryContent() }
    }
}

@Composable
public fun PreviewArticleAudioEmbedError() {
    PreviewRoot {
        ArticleAudioEmbedError(
            onRetryClick = {}
        )
    }
}

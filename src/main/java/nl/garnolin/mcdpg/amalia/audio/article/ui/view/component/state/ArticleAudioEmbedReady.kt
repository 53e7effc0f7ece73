/*
 * Draws the ready state of an article audio embed: a headphone icon, a wave progress bar that
 * takes the spare width, the remaining duration and a play/pause button. The caller owns playback
 * state. isPlaying picks the button's icon, its spoken label and which callback a tap fires, so
 * the caller must update isPlaying after a callback runs before the icon changes. A preview shows
 * the embed for each supplied boolean.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.ArticleAudioMockData
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.Background
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.DurationText
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.HeadphoneIcon
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButton
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.progressbar.ArticleAudioEmbedProgressBarWave
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

@Composable
public fun ArticleAudioEmbedReady(
    remainingDuration: AmaliaAccessibleDuration,
    isPlaying: Boolean,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit
) {
    Background {
        HeadphoneIcon()

        Spacer(modifier = Modifier.width(15.dp))

        // weight(1f) only resolves inside a RowScope or ColumnScope, so Background's content
        // lambda must supply one; the bar takes whatever space the fixed-width spacers and the
        // other children leave.
        ArticleAudioEmbedProgressBarWave(
            modifier = Modifier.weight(1f).height(20.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        DurationText(remainingDuration)

        Spacer(modifier = Modifier.width(15.dp))

        // Computed during composition, so the label follows isPlaying on each recomposition: true
        // gives the pause text, false the start text.
        val buttonContDesc =
            if (isPlaying) {
                provideString(StringKey.Common.ContentDescription.MediaAction.Pause)
            } else {
                provideString(StringKey.Media.Audio.Embed.Article.Start)
            }

        // The handler uses the isPlaying value captured at this composition, so one tap calls
        // exactly one of the two callbacks.
        ControlButton(
            onClick = {
                if (isPlaying) {
                    onPauseClick()
                } else if (!isPlaying) {
                    onPlayClick()
                }
            },
            modifier = Modifier.semantics {
                contentDescription = buttonContDesc
            }
        ) {
            // Clearing semantics here keeps the icons out of the accessibility tree, so the
            // button's own content description is the only label announced; the icon animates
            // whenever isPlaying changes.
            AnimatedContent(
                targetState = isPlaying,
                modifier = Modifier.clearAndSetSemantics {},
                label = "ControlButton"
            ) { playing ->
                Icon(
                    modifier = Modifier.size(32.dp),
                    painter = painterResource(id = if (playing) R.drawable.ic_pause else R.drawable.ic_play),
                    contentDescription = null
                )
            }
        }
    }
}

@[Preview Composable]
/**
 * Renders once for each value BooleanCollection supplies, with a mock duration and no-op
 * callbacks.
 */
fun PreviewArticleAudioEmbedReady(
    @PreviewParameter(BooleanCollection::class) isPlaying: Boolean
) {
    PreviewRoot {
        ArticleAudioEmbedReady(
            remainingDuration = ArticleAudioMockData.stateSuccess.duration,
            isPlaying = isPlaying,
            onPauseClick = {},
            onPlayClick = {}
        )
    }
}

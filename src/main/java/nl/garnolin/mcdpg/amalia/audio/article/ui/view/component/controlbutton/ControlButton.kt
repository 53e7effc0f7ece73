/*
 * Draws a rounded, themed button box that takes clicks and centres whatever content the caller
 * passes, such as the paused, playing or loading contents in this package. Its colour is read from
 * LocalArticleAudioEmbedTheme during composition, so the surrounding theme decides its look.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
internal fun ControlButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val colors = LocalArticleAudioEmbedTheme.current.colors

    // The caller's modifier comes first, so its constraints apply before the width fill and the 48
    // dp minimums. Padding is last, so it insets only the content, while the click area and fill
    // cover the whole box. The rounded shape only shapes the fill; nothing is clipped to it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .widthIn(min = 48.dp)
            .clickable(onClick = onClick)
            .background(
                color = colors.buttonBackground,
                shape = RoundedCornerShape(5.dp)
            )
            .padding(horizontal = 20.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // The content sits inside a Box with centre alignment, so a single icon or a row is
        // centred both ways.
        content.invoke()
    }
}

@Composable
@Preview
fun PreviewControlButton() {
    PreviewRoot {
        ControlButton(onClick = {}) {
            ControlButtonPausedContent()
        }
    }
}

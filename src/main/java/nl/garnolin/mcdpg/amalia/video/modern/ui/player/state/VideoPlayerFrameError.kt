/*
 * Shows a player error as a full-area panel: the message is centred and the reference sits in the
 * bottom-end corner with dimmed colour. The whole panel is one tap target that calls onRetry, so
 * there is no separate retry button. The preview feeds it a long sample message.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.player.state

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameState
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoTypography

@Preview
@Composable
fun PreviewVideoFrameError() {
    VideoPreview {
        // A long message is used so the preview shows how centred text wraps inside the padded
        // panel.
        VideoPlayerFrameError(
            state = VideoPlayerFrameState.ErrorState(
                message = "This is a VERY long error message which will inform your detailed message",
                reference = "1234567890ABC"
            ),
            onRetry = {}
        )
    }
}

@Composable
internal fun VideoPlayerFrameError(state: VideoPlayerFrameState.ErrorState, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current

    // Order of modifiers matters: background and clickable come before padding, so the colour and
    // the tap area both cover the 15dp padding as well.
    Box(
        modifier = modifier
            .background(colors.background)
            .clickable { onRetry() }
            .padding(15.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = state.message,
            color = colors.content,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = typography.errorMessage
        )
        // This Text ignores the Box's centre alignment and pins itself bottom-end with another
        // 10dp of padding; Box does not keep children apart, so a long message can overlap it.
        Text(
            text = state.reference,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(10.dp),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            color = colors.content.copy(alpha = 0.8f),
            style = typography.errorReference
        )
    }
}

/*
 * Shows playback position and duration as a single label of the form "position / duration", with
 * each value formatted by toHHmSS. The label sits on a rounded container. Its colors and text
 * style come from the LocalVideoColors and LocalVideoTypography composition locals.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoTypography

@Preview(showBackground = true)
@Composable
internal fun PreviewVideoProgress() = VideoPreview {
    // The preview uses a position below the duration, so it shows a mid-playback label.
    VideoProgress(
        duration = 59000,
        position = 20000,
    )
}

@Composable
internal fun VideoProgress(
    duration: Long,
    position: Long,
    modifier: Modifier = Modifier,
) {
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current
    // Background is applied before padding, so the colored rounded area also covers the 8.dp
    // horizontal and 4.dp vertical padding around the text.
    Text(
        text = "${position.toHHmSS()} / ${duration.toHHmSS()}",
        modifier = modifier
            .background(color = colors.container, shape = RoundedCornerShape(6.dp))
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp,
            ),
        color = colors.content,
        style = typography.duration,
    )
}

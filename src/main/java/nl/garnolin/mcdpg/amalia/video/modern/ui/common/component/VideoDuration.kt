/*
 * Shows a duration as a small pill of white body2 text on the alpha50 variant of black with
 * rounded corners. The text itself comes from AmaliaVideoDurationText, which receives the duration
 * unchanged.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview

@Preview
@Composable
fun PreviewVideoDuration() {
    VideoPreview {
        VideoDuration(65000)
    }
}

@Composable
fun VideoDuration(
    duration: Long,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then the background, then the padding. The 8dp by
    // 4dp padding therefore sits inside the rounded background and keeps the text off its edges.
    AmaliaVideoDurationText(
        duration = duration,
        modifier = modifier
            .background(
                color = AmaliaColors.Black.alpha50,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = AmaliaColors.White,
        style = LocalAmaliaTypography.current.body2
    )
}

package nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.VideoThemeProvider

/** Shows [content] in the video theme, as the previews of the video components do. */
@Composable
internal fun VideoPreview(content: @Composable () -> Unit) {
    VideoThemeProvider(content)
}

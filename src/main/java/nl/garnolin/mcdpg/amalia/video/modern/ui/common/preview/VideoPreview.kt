package nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.skin.VideoPlayerSkinProvider
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.controller.rememberVideoPlayerController
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.VideoThemeProvider
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayableContent
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoProduction

/** The video the previews of the video components show. */
internal val previewVideoPlayable = AmaliaVideoPlayable(
    key = "preview",
    mediaId = "preview",
    playableContent = AmaliaVideoPlayableContent.Video(url = ""),
    production = AmaliaVideoProduction(id = "preview", title = "Preview video", durationMs = 59_000),
)

/** Shows [content] in the video theme, as the previews of the video components do. */
@Composable
internal fun VideoPreview(content: @Composable (AmaliaVideoPlayable) -> Unit) {
    VideoThemeProvider { content(previewVideoPlayable) }
}

/** Shows [content] in the video theme and [playable]'s skin, with a controller of that playable. */
@Composable
internal fun VideoPreview(playable: AmaliaVideoPlayable, content: @Composable (VideoController) -> Unit) {
    VideoThemeProvider {
        VideoPlayerSkinProvider(playable) {
            content(rememberVideoPlayerController(LocalContext.current, playable, {}, {}))
        }
    }
}

package banner.viewmodel

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.VideoCondition

/** Whether one of the countdown's [conditions] holds for the player's state. */
internal fun matchesConditions(
    conditions: List<VideoCondition>,
    isVisible: Boolean,
    isLoading: Boolean,
    isPlaying: Boolean,
    isMuted: Boolean,
    videoError: Boolean,
): Boolean = conditions.any {
    when (it) {
        VideoCondition.visible -> isVisible
        VideoCondition.loading -> isLoading
        VideoCondition.playing -> isPlaying
        VideoCondition.muted -> isMuted
        VideoCondition.error -> videoError
        else -> false
    }
}

/** True when [videoState] names states and none of them holds for the player. */
internal fun isDisjoint(
    videoState: List<VideoCondition>,
    isVideoVisible: Boolean,
    isVideoPlaying: Boolean,
    isVideoReady: Boolean,
    isVideoEnded: Boolean,
    canPlayVideo: Boolean,
): Boolean = videoState.isNotEmpty() && videoState.none {
    when (it) {
        VideoCondition.visible -> isVideoVisible
        VideoCondition.playing -> isVideoPlaying
        VideoCondition.ready -> isVideoReady
        VideoCondition.ended -> isVideoEnded
        VideoCondition.playable -> canPlayVideo
        else -> false
    }
}

/** The icon drawn from this SVG text, or the drawable [fallback] while the ad names none. */
@Composable
internal fun String?.asPainter(@DrawableRes fallback: Int): Painter = buildSvgIcon(this, fallback)

/*
 * Renders the video area of the overlay. In tooling previews it shows a translucent 16:9
 * placeholder box; otherwise it shows the library overlay player, started from a production-id
 * intent built from the given player state. A listener forwards load and completion events upward
 * as VideoOverlayAction values through onAction. It also tracks mute from volume changes in
 * remembered state, so a change recomposes the player with updated playback options.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.AmaliaVideoListener
import nl.garnolin.mcdpg.amalia.video.modern.ui.overlay.AmaliaVideoOverlayPlayer
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.VideoOverlayAction
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.VideoOverlayState
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.preview.VideoOverlayPreview
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerConfigState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions

@Composable
internal fun VideoOverlayVideoPlayer(
    state: VideoOverlayState.PlayerState,
    onAction: (VideoOverlayAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts unmuted. The value survives recomposition but resets when the composable leaves
    // composition.
    var isMuted by remember { mutableStateOf(false) }
    // A fresh listener object is built on every recomposition. It captures the current onAction
    // and writes isMuted.
    val listener = object : AmaliaVideoListener {
        override fun onVideoLoaded(playable: AmaliaVideoPlayable) {
            onAction(VideoOverlayAction.VideoLoaded(playable))
        }

        override fun onConfigChanged(config: AmaliaVideoPlayerConfigState) {
            // Only an exact volume of 0f counts as muted; a volume of 0.01f leaves isMuted false.
            // Writing the state triggers recomposition, which rebuilds the options below.
            isMuted = config.volume == 0f
        }

        override fun onVideoCompleted() {
            onAction(VideoOverlayAction.VideoCompleted)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // LocalInspectionMode is true in tooling previews, so rendering a preview never constructs
        // the real player or its listener.
        if (LocalInspectionMode.current) {
            // Placeholder shown in previews instead of the real player
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .background(AmaliaColors.Black.copy(alpha = 0.25f)),
            )
        } else {
            // Reading isMuted here makes each volume-driven recomposition pass the latest mute
            // value into new options. The first argument is always true.
            val options = MCDPGVideoPlaybackOptions(true, isMuted)

            AmaliaVideoOverlayPlayer(
                intent = AmaliaVideoIntent.ProductionIdIntent(
                    state.productionId,
                    options,
                    state.trackingParameters,
                ),
                listener = listener,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
@PreviewLightDark
private fun PreviewVideoOverlayVideoFrame() {
    VideoOverlayPreview {
        // The production id is a dummy value. It is never used because inspection mode only shows
        // the placeholder box.
        VideoOverlayVideoPlayer(
            VideoOverlayState.PlayerState.AwaitingConsent(
                productionId = "test",
                trackingParameters = AmaliaVideoTrackingParameters(),
            ),
            onAction = {},
        )
    }
}

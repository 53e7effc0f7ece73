/*
 * Draws the control overlay for a video player and picks one of two layouts from the skin in the
 * composition. VideoControls reads the overlay colour and skin from composition locals, paints a
 * tinted backdrop and hands the same controller and fullscreen inputs to the matching layout. Both
 * layouts read the controller's state on every composition and send taps and seek gestures back to
 * controller methods. Fullscreen is left to the caller: it passes the current mode in as a flag
 * and handles the callback itself.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBar
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBarDefaults
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.previewVideoPlayable
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.skin.VideoPlayerSkin
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.skin.LocalVideoPlayerSkin
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoSkinType

/**
 * Preview entry point: copies the sample playable with the chosen skin type and shows the controls
 * in windowed mode with a no-op fullscreen callback, so the enter-fullscreen icon appears whenever
 * fullscreen is enabled.
 */
@Composable
public fun PreviewVideoPlayerControls(skinType: AmaliaVideoSkinType) {
    VideoPreview(previewVideoPlayable.copy(skinType = skinType)) { controller ->
        VideoControls(isFullscreen = false, controller = controller, onFullscreenClick = {})
    }
}

/**
 * Layout for BrandSkin. The Box fills the space it is given, and each child places itself with its
 * own align modifier rather than the Box's default TopStart.
 */
@Composable
private fun VideoBrandControls(
    isFullscreen: Boolean,
    controller: VideoController,
    skin: VideoPlayerSkin.BrandSkin,
    onFullscreenClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The quality button is shown only when the state lists video tracks, and that list is
        // passed to the picker when it is tapped.
        if (controller.state.videoTracks.isNotEmpty()) {
            VideoIconButton(
                painter = painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_quality),
                onClick = { controller.showQualityPicker(controller.state.videoTracks) },
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
        VideoPlayButton(
            state = controller.state.playState,
            modifier = Modifier.align(Alignment.Center),
            onClick = { controller.togglePlay() }
        )

        // The seek bar and, further down, the time display are shown only while the state has
        // progress, so they are absent until progress exists.
        controller.state.progress?.let { progress ->
            val value = if (progress.duration == 0L) 0f else progress.position.toFloat() / progress.duration.toFloat()
            // The bottom padding of 32dp lifts the bar above the bottom row, which is also aligned
            // to BottomCenter and would overlap it otherwise. Seek start, change and stop go to
            // three separate controller methods.
            AmaliaSeekBar(
                progress = value,
                onChange = controller::onSeek,
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(bottom = 32.dp),
                colors = AmaliaSeekBarDefaults.colors(
                    thumbColor = skin.seekBarThumbColor,
                    progressTrackColor = skin.seekBarProgressColor
                ),
                buffer = progress.bufferedFraction,
                onStart = controller::onSeekStart,
                onFinished = controller::onSeekStop
            )
        }

        // SpaceBetween pushes the live and time group to the left edge and the icon group to the
        // right edge.
        Row(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(start = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The live badge and the time display are independent, so a live stream that has
                // progress shows both.
                if (controller.state.isLive) {
                    VideoLiveIndicator()
                }
                controller.state.progress?.let { VideoProgress(it.duration, it.position) }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The subtitles button appears only when subtitle tracks exist. Its icon shows
                // whether subtitles are on, and a tap opens the picker with the current tracks.
                if (controller.state.subtitleTracks.isNotEmpty()) {
                    VideoIconButton(
                        painter = if (controller.state.isSubtitlesEnabled) {
                            painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_subtitles_on)
                        } else {
                            painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_subtitles_off)
                        },
                        onClick = { controller.showSubtitlesPicker(controller.state.subtitleTracks) }
                    )
                }
                // The mute button is always shown, and its icon follows the muted flag in the
                // controller state.
                VideoIconButton(
                    painter = if (controller.state.isMuted) {
                        painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_volume_off)
                    } else {
                        painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_volume_on)
                    },
                    onClick = { controller.toggleVolume() }
                )
                // The state decides whether the button appears, but the icon comes from the
                // isFullscreen parameter rather than from controller state, so the caller must
                // keep that flag in step with what onFullscreenClick does.
                if (controller.state.isFullscreenEnabled) {
                    VideoIconButton(
                        painter = if (isFullscreen) {
                            painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_fullscreen_exit)
                        } else {
                            painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_fullscreen_enter)
                        },
                        onClick = { onFullscreenClick() }
                    )
                }
            }
        }
    }
}

@Composable
internal fun VideoControls(
    isFullscreen: Boolean,
    controller: VideoController,
    onFullscreenClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both values come from composition locals, so whatever is provided above this call decides
    // the colours and which layout runs.
    val videoColors = LocalVideoColors.current
    val skin = LocalVideoPlayerSkin.current
    // The background is applied before the padding, so the overlay tint also covers the 8dp side
    // padding.
    Box(modifier = modifier.background(videoColors.overlay).padding(horizontal = 8.dp)) {
        // Any skin that is neither of the two handled types renders nothing but the tinted
        // backdrop.
        when (skin) {
            is VideoPlayerSkin.BrandSkin ->
                VideoBrandControls(
                    isFullscreen = isFullscreen,
                    controller = controller,
                    skin = skin,
                    onFullscreenClick = onFullscreenClick,
                    modifier = Modifier.fillMaxSize()
                )
            is VideoPlayerSkin.ZiggoSkin ->
                VideoZiggoControls(
                    isFullscreen = isFullscreen,
                    controller = controller,
                    skin = skin,
                    onFullscreenClick = onFullscreenClick,
                    modifier = Modifier.fillMaxSize()
                )
            else -> Unit
        }
    }
}

/**
 * A second layout with no quality button, subtitles button or live badge. Its seek bar and bottom
 * row share one 80dp strip instead of being placed separately.
 */
@Composable
internal fun VideoZiggoControls(
    isFullscreen: Boolean,
    controller: VideoController,
    skin: VideoPlayerSkin.ZiggoSkin,
    onFullscreenClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        VideoPlayButton(
            state = controller.state.playState,
            modifier = Modifier.align(Alignment.Center),
            onClick = { controller.togglePlay() }
        )

        // The 80dp strip holds the seek bar at its top edge and the control row at its bottom
        // edge, so the two cannot overlap.
        Box(modifier = Modifier.align(Alignment.BottomCenter).height(80.dp).fillMaxWidth()) {
            controller.state.progress?.let { progress ->
                val value = if (progress.duration == 0L) 0f else progress.position.toFloat() / progress.duration.toFloat()
                AmaliaSeekBar(
                    progress = value,
                    onChange = controller::onSeek,
                    modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
                    colors = AmaliaSeekBarDefaults.colors(
                        thumbColor = skin.seekBarThumbColor,
                        progressTrackColor = skin.seekBarProgressColor,
                        bufferTrackColor = skin.seekBarBufferColor,
                        trackBackgroundColor = skin.seekBarTrackColor,
                    ),
                    style = AmaliaSeekBarDefaults.style(thumbSize = 0.dp),
                    buffer = progress.bufferedFraction,
                    onStart = controller::onSeekStart,
                    onFinished = controller::onSeekStop
                )
            }

            Row(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Volume comes first in the left group, using the controller's toggle as a
                    // method reference.
                    VideoIconButton(
                        painter = if (controller.state.isMuted) {
                            painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_ziggo_volume_off)
                        } else {
                            painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_ziggo_volume_on)
                        },
                        onClick = controller::toggleVolume
                    )
                    // The time display sits beside the volume button and is shown only when
                    // progress exists.
                    controller.state.progress?.let { VideoProgress(it.duration, it.position) }
                }
                // The fullscreen button sits alone at the right end of the row and appears only
                // when the state enables it.
                if (controller.state.isFullscreenEnabled) {
                    VideoIconButton(
                        painter = if (isFullscreen) {
                            painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_ziggo_fullscreen_exit)
                        } else {
                            painterResource(nl.garnolin.mcdpg.amalia.video.modern.ui.R.drawable.mcdpg_ic_ziggo_fullscreen_enter)
                        },
                        onClick = { onFullscreenClick() }
                    )
                }
            }
        }
    }
}

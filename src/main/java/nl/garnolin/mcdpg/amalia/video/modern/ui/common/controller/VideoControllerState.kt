/*
 * An immutable snapshot of what the video UI renders. from builds it once from a playable, and
 * update refreshes it for each new player state. update derives the play button, the ad and
 * buffering flags, mute, finite progress and subtitle cues from the player state, and copies the
 * current track lists from the player. It leaves control visibility, fullscreen, sheet state and
 * click-out as they were. The computed properties decide which set of controls shows.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.track.VideoTrackSheetState
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaSubtitleCues
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrack

/** What the video composables show of a player: controls, progress, tracks, ad and mute state. */
public data class VideoControllerState(
    val playState: AmaliaPlayButtonState = AmaliaPlayButtonState.Idle,
    val isControlsVisible: Boolean = false,
    val isAdPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val isMuted: Boolean = false,
    val isLive: Boolean = false,
    val isFullscreenEnabled: Boolean = true,
    val progress: AmaliaProgress.Finite? = null,
    val subtitleCues: AmaliaSubtitleCues? = null,
    val videoTracks: List<AmaliaVideoTrack.VideoTrack> = emptyList(),
    val subtitleTracks: List<AmaliaVideoTrack.SubtitleTrack> = emptyList(),
    val trackSheetState: VideoTrackSheetState = VideoTrackSheetState.Hidden,
    val clickout: AmaliaVideoClickout? = null,
) {
    /** The video's own controls show only outside an ad; an ad has its own. */
    val isVideoControlsVisible: Boolean get() = isControlsVisible && !isAdPlaying
    /**
     * The ad controls follow ad playback alone, whatever isControlsVisible says.
     */
    val isAdControlsVisible: Boolean get() = isAdPlaying
    /**
     * True when any subtitle track is selected; an empty track list gives false.
     */
    val isSubtitlesEnabled: Boolean get() = subtitleTracks.any { it.isSelected }

    public companion object {
        /**
         * Only the mute and live flags come from the playable. Everything else starts at its
         * default, such as the Idle play state and hidden controls.
         */
        public fun from(playable: AmaliaVideoPlayable): VideoControllerState = VideoControllerState(
            isMuted = playable.playbackOptions.isMuted,
            isLive = playable.isLive,
        )

        /** Reads the [player]'s tracks and the new [playerState] into [state]; the controls' visibility and sheet stay. */
        public fun update(
            state: VideoControllerState,
            player: AmaliaVideoPlayer,
            playerState: AmaliaVideoPlayerState,
        ): VideoControllerState {
            val playback = playerState.playbackState
            // Mute counts only a volume of exactly 0f, and any progress that is not Finite becomes
            // null.
            return state.copy(
                playState = when (playback) {
                    // Content and ad playback both show the playing button, and pausing is offered
                    // only when the playable is not live.
                    AmaliaVideoPlayerPlaybackState.Content.Playing, AmaliaVideoPlayerPlaybackState.Ad.Playing ->
                        AmaliaPlayButtonState.Playing(canPause = !playerState.playable.isLive)
                    AmaliaVideoPlayerPlaybackState.Content.Buffering -> AmaliaPlayButtonState.Loading
                    // A finished video shows Replay; every state not listed here, other ad states
                    // included, shows Idle.
                    AmaliaVideoPlayerPlaybackState.Content.Completed -> AmaliaPlayButtonState.Replay
                    else -> AmaliaPlayButtonState.Idle
                },
                isAdPlaying = playback is AmaliaVideoPlayerPlaybackState.Ad,
                isBuffering = playback == AmaliaVideoPlayerPlaybackState.Content.Buffering,
                isMuted = playerState.configState.volume == 0f,
                progress = playerState.progress as? AmaliaProgress.Finite,
                subtitleCues = playerState.subtitleCues,
                videoTracks = player.tracks.videoTracks,
                subtitleTracks = player.tracks.subtitleTracks,
            )
        }
    }
}

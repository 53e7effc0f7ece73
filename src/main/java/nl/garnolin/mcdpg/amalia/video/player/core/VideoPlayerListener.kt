/*
 * Converts Media3 player events into AmaliaVideoPlayerStateAction values passed to onAction, and
 * also forwards errors and video sizes to their own callbacks. Each override first calls the base
 * logging listener and then maps the event. Where an event lacks a field, the held player supplies
 * it, so every state change action carries both the playback state and the playing flag.
 */
package nl.garnolin.mcdpg.amalia.video.player.core

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.core.common.AmaliaLoggingMedia3PlayerListener
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaSubtitleCues
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerStateAction

class VideoPlayerListener(
    private val player: Player,
    private val onAction: (AmaliaVideoPlayerStateAction) -> Unit,
    private val onPlayerError: (PlaybackException) -> Unit,
    private val onVideoSizeChanged: (VideoSize) -> Unit
) : AmaliaLoggingMedia3PlayerListener() {

    /**
     * The error goes out twice: first as a PlayerError action, then to onPlayerError, so the
     * action is sent before the separate error callback runs.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        onAction(AmaliaVideoPlayerStateAction.PlayerError(error))
        onPlayerError.invoke(error)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // The event carries only the playing flag, so the current playback state is read from the
        // player to build a full pair.
        onAction(AmaliaVideoPlayerStateAction.PlayerStateChange(player.playbackState, isPlaying))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // This mirrors onIsPlayingChanged, but here the playing flag is the value read from the
        // player.
        onAction(AmaliaVideoPlayerStateAction.PlayerStateChange(playbackState, player.isPlaying))
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        onVideoSizeChanged.invoke(videoSize)
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
        onAction(AmaliaVideoPlayerStateAction.SubtitleCuesChanged(AmaliaSubtitleCues(cueGroup.cues)))
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        onAction(AmaliaVideoPlayerStateAction.SetVolume(AmaliaPlayerVolume(volume)))
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
        // Only the speed is passed on; the other playback parameters are dropped.
        onAction(AmaliaVideoPlayerStateAction.SetPlaybackSpeed(AmaliaPlayerSpeed(playbackParameters.speed)))
    }

    override fun shouldLog(): Boolean = true
}

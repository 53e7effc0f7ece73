/*
 * Gives each overridden media3 callback a debug log line under the tag AmaliaPlayer, written only
 * when the subclass's shouldLog returns true at that moment. A subclass that overrides one of
 * these callbacks must call super to keep its log line.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core.common

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup

/** A media3 player listener that logs each callback it gets while [shouldLog] is true. */
abstract class AmaliaLoggingMedia3PlayerListener : Player.Listener {

    abstract fun shouldLog(): Boolean

    private fun log(message: String) {
        // shouldLog is asked on every call, so logging can be switched while the player runs.
        if (shouldLog()) Log.d(TAG, message)
    }

    override fun onPlayerError(error: PlaybackException) = log("onPlayerError: ${error.errorCodeName}")

    override fun onIsPlayingChanged(isPlaying: Boolean) = log("onIsPlayingChanged: $isPlaying")

    override fun onPlaybackStateChanged(playbackState: Int) = log("onPlaybackStateChanged: $playbackState")

    /**
     * Logs the size as width x height, for example 1920x1080.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) = log("onVideoSizeChanged: ${videoSize.width}x${videoSize.height}")

    override fun onCues(cueGroup: CueGroup) = log("onCues: ${cueGroup.cues.size}")

    override fun onVolumeChanged(volume: Float) = log("onVolumeChanged: $volume")

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) =
        log("onPlaybackParametersChanged: ${playbackParameters.speed}")

    companion object {
        private const val TAG = "AmaliaPlayer"
    }
}

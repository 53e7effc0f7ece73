/*
 * An ad player callback that writes each player event into VideoState's values, so observers
 * follow loading, playback, ending, errors, mute and time left. It keeps no state of its own, and
 * each event simply overwrites the matching values.
 */
package videoplayer

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Mirrors what the ad player does into the [VideoState].
 */
class ImaPlayerCallbacks(private val videoState: VideoState) : VideoAdPlayer.VideoAdPlayerCallback {
    /**
     * Ready also clears loading, which onBuffering had set.
     */
    override fun onLoaded(info: AdMediaInfo) {
        videoState.loading().value = false
        videoState.isVideoReady.value = true
    }
    override fun onBuffering(info: AdMediaInfo) { videoState.loading().value = true }
    /**
     * A new play clears an ended flag left from before.
     */
    override fun onPlay(info: AdMediaInfo) {
        videoState.adPlaying().value = true
        videoState.isVideoEnded.value = false
    }
    override fun onResume(info: AdMediaInfo) { videoState.adPlaying().value = true }
    override fun onPause(info: AdMediaInfo) { videoState.adPlaying().value = false }
    override fun onEnded(info: AdMediaInfo) {
        videoState.adPlaying().value = false
        videoState.isVideoEnded.value = true
    }
    override fun onError(info: AdMediaInfo) { videoState.error().value = true }
    override fun onContentComplete() { videoState.adPlaying().value = false }
    /**
     * Only volume 0 counts as muted; any other level unmutes.
     */
    override fun onVolumeChanged(info: AdMediaInfo, volume: Int) { videoState.isMuted.value = volume == 0 }
    override fun onAdProgress(info: AdMediaInfo, progress: VideoProgressUpdate) {
        // Time left in ms: a 30000 duration at position 12000 leaves 18000.
        videoState.timeUntilFinished.value = progress.durationMs - progress.currentTimeMs
    }
}

/*
 * Implements IMA's VideoAdPlayer on a lazily built ExoPlayer. loadAd stores the ad's media info
 * and prepares its URL, and playAd, pauseAd and stopAd drive the player. ExoPlayer state changes
 * and errors are passed to every registered callback with the stored info. The player and its
 * controller-less PlayerView are made on first use and dropped by release, so the next call builds
 * new ones. play, reset, setMuted and contentCompleted let the app drive the same player outside
 * IMA.
 */
package videoplayer

import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * The player IMA plays ad media on: an ExoPlayer shown in the container, made on the first ad.
 */
class VideoPlayer(private val container: FrameLayout, private val videoState: VideoState) : VideoAdPlayer {
    private val callbacks = mutableListOf<VideoAdPlayer.VideoAdPlayerCallback>()
    private var player: ExoPlayer? = null
    private var adMediaInfo: AdMediaInfo? = null

    /**
     * Returns the existing player or builds one, attaching its view and listener only at creation,
     * so they are never added twice.
     */
    private fun exoPlayer(): ExoPlayer = player ?: ExoPlayer.Builder(container.context).build().also { exo ->
        player = exo
        container.addView(PlayerView(container.context).apply { useController = false; this.player = exo })
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // State changes before any loadAd are dropped, since there is no ad info to report
                // them with.
                val info = adMediaInfo ?: return
                when (state) {
                    Player.STATE_BUFFERING -> callbacks.forEach { it.onBuffering(info) }
                    // READY can come again after each buffering, so callbacks may get onLoaded
                    // more than once.
                    Player.STATE_READY -> callbacks.forEach { it.onLoaded(info) }
                    Player.STATE_ENDED -> callbacks.forEach { it.onEnded(info) }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                adMediaInfo?.let { info -> callbacks.forEach { it.onError(info) } }
            }
        })
    }

    override fun loadAd(info: AdMediaInfo, podInfo: AdPodInfo) {
        adMediaInfo = info
        exoPlayer().apply { setMediaItem(MediaItem.fromUri(info.url)); prepare() }
    }

    override fun playAd(info: AdMediaInfo) {
        // The position is read before play: 0 means a first start (onPlay), and anything above 0
        // means a resume (onResume).
        val resumed = exoPlayer().currentPosition > 0
        exoPlayer().play()
        callbacks.forEach { if (resumed) it.onResume(info) else it.onPlay(info) }
    }

    override fun pauseAd(info: AdMediaInfo) {
        // With no player, pause touches no media but still notifies the callbacks.
        player?.pause()
        callbacks.forEach { it.onPause(info) }
    }

    override fun stopAd(info: AdMediaInfo) {
        player?.stop()
    }

    override fun release() {
        player?.release()
        // Clearing the field makes exoPlayer() build a fresh player. The views are removed, so a
        // new PlayerView is added then.
        player = null
        container.removeAllViews()
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) { callbacks.add(callback) }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) { callbacks.remove(callback) }

    /**
     * Reports progress only once the duration is known. Each call also pushes that progress to the
     * callbacks, so IMA's polling drives onAdProgress.
     */
    override fun getAdProgress(): VideoProgressUpdate = player?.takeIf { it.duration > 0 }
        ?.let { VideoProgressUpdate(it.currentPosition, it.duration) }
        ?.also { progress -> adMediaInfo?.let { info -> callbacks.forEach { it.onAdProgress(info, progress) } } }
        ?: VideoProgressUpdate.VIDEO_TIME_NOT_READY

    /**
     * Volume as a percent: 1f gives 100 and 0f gives 0. With no player it reports 100.
     */
    override fun getVolume(): Int = ((player?.volume ?: 1f) * 100).toInt()

    /** Plays the loaded ad (ImaManager's start and resume go through IMA; this starts the media). */
    fun play() {
        player?.play()
    }

    /** Stops the media and goes back to its start. */
    fun reset() {
        // Rewinds to 0, so the next playAd counts as a first play.
        player?.run { pause(); seekTo(0) }
    }

    fun contentCompleted() = callbacks.forEach { it.onContentComplete() }

    /** Turns the ad's sound off or on, and tells the callbacks the new volume. */
    fun setMuted(muted: Boolean) {
        // Without a player the request is ignored and nothing is reported.
        val exo = player ?: return
        exo.volume = if (muted) 0f else 1f
        // Reports through getVolume, so the callbacks get 0 or 100.
        adMediaInfo?.let { info -> callbacks.forEach { it.onVolumeChanged(info, getVolume()) } }
    }
}

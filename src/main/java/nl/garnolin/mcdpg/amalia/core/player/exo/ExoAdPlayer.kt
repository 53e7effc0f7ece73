/*
 * Plays IMA ads on an ExoPlayer and turns that player's state changes back into IMA callbacks for
 * play, resume, pause, end, error, volume and progress. IMA calls loadAd first, which registers
 * this object as the player listener, resets hasPlayed and isReady and prepares a progressive
 * source from the ad URL; playAd, pauseAd and stopAd then drive playback. onPlayerStateChanged
 * copies playWhenReady into isPlaying, whose setter fires onPlaying or onPaused, and it sets
 * isReady, which gates those callbacks and the progress values. While tracking runs, a Timer posts
 * progress to every registered callback on the main dispatcher. Each place that sets playWhenReady
 * to true first checks playerManager.isPlaybackAllowed().
 */
package nl.garnolin.mcdpg.amalia.core.player.exo

import android.view.TextureView
import android.view.ViewGroup
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.state.VideoFormat
import java.util.Timer
import java.util.TimerTask

/**
 * IMA [VideoAdPlayer] that plays the ads with an ExoPlayer.
 */
internal class ExoAdPlayer(
    private val playerManager: PlayerManager,
    private val mainDispatcher: CoroutineDispatcher,
    private val exoPlayerProvider: ExoPlayerProvider,
) : VideoAdPlayer, Player.Listener {

    /**
     * Each access builds a new scope on the main dispatcher, so launched jobs share no scope that
     * could cancel them.
     */
    private val mainScope: CoroutineScope get() = CoroutineScope(mainDispatcher)
    /**
     * The setter reacts only to real changes, so repeated reports of the same playWhenReady do not
     * send duplicate IMA play or pause events.
     */
    var isPlaying = false
        set(flag) {
            if (flag == field) return
            field = flag
            when (isPlaying) {
                true -> onPlaying()
                else -> onPaused()
            }
        }
    /**
     * Tells a first start (onPlay) from a resume (onResume); loadAd resets it for each ad.
     */
    var hasPlayed = false
    var isIdle: Boolean = true
    var isBuffering: Boolean = false
    /**
     * Becomes true on the first ready state after loadAd; until then onPlaying and onPaused return
     * early and getAdProgress reports not ready.
     */
    var isReady: Boolean = false
    var timer: Timer? = null
    private val analyticsListener get() = playerManager.stateMachine.tracking.adPlayerAnalytics
    var callbacks = ArrayList<VideoAdPlayerCallback>()
    var currentAd: AdMediaInfo? = null
    var videoFormat = VideoFormat()
    private val context get() = AmaliaSdk.context
    private val mediaSource get() = playerManager.src
    private val textureView get() = playerManager.adPlayerManager.adStackManager.getAdRenderer().getAdVideoLayer()
    private val exoAudioAttributes = AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build()

    /** the ExoPlayer that plays the IMA ads */
    val exo = exoPlayerProvider.builder(context)
        .setAudioAttributes(exoAudioAttributes, mediaSource?.playbackOptions?.autoMute == false)
        .build()
        .apply { addAnalyticsListener(analyticsListener) }

    var currentTexture: TextureView? = null
    fun bind() {
        if (currentTexture != textureView) {
            exo.setVideoTextureView(textureView)
            currentTexture = textureView
        }

        // re-layout ad view to the size of its parent
        textureView.post {
            (textureView.parent as? ViewGroup)?.also {
                // The post defers this until a layout pass has measured the parent; a parent
                // measured at 1080x608 gives the texture view exactly 1080x608.
                val params = textureView.layoutParams
                params.height = it.measuredHeight
                params.width = it.measuredWidth
                textureView.layoutParams = params
            }
        }
    }

    // call-backs to the ima framework
    private fun onEnded() = callbacks.forEach {
        currentAd?.let(it::onEnded)
    }

    private fun onPaused() {
        if (!isReady) return
        callbacks.forEach {
            currentAd?.let(it::onPause)
        }
    }

    private fun onPlaying() {
        if (!isReady) return
        // Captured before the loop because the loop sets hasPlayed, so every callback, not just
        // the first, gets onPlay on the first start.
        val resumed = hasPlayed
        callbacks.forEach {
            when (resumed) {
                true -> currentAd?.let(it::onResume)
                false -> {
                    currentAd?.let(it::onPlay)
                    hasPlayed = true
                }
            }
        }
        // Also set when no callbacks are registered, so a later start still counts as a resume.
        hasPlayed = true
    }

    private fun startTracking() {
        // Prevents a second Timer; stopTracking nulls the field so tracking can start again.
        if (timer != null) return
        timer = Timer()
        // The first update comes 250 ms after start, then every 250 ms.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    // The TimerTask runs on the Timer's own thread, so the player is read on the
                    // main dispatcher instead.
                    mainScope.launch {
                        callbacks.forEach { callback ->
                            val ad = currentAd ?: return@forEach
                            callback.onAdProgress(ad, adProgress)
                        }
                    }
                } catch (e: Exception) {
                    stopTracking()
                }
            }
        }, 250, 250)
    }

    private fun stopTracking() {
        timer?.cancel()
        timer = null
    }

    // ima ad progress
    override fun getAdProgress(): VideoProgressUpdate = when (isReady) {
        // Current position and duration in milliseconds.
        true -> VideoProgressUpdate(exo.currentPosition, exo.duration)
        else -> VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }

    override fun loadAd(ad: AdMediaInfo, adPodInfo: AdPodInfo) {
        currentAd = ad
        hasPlayed = false
        isReady = false
        // Lets onPlayerStateChanged and onPlayerError receive this ad's events.
        exo.addListener(this)
        exo.setVideoTextureView(textureView)

        ad?.also {
            val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "mychannels-ima-ads"))
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(ad.url))
            // Both flags reset position and state, so the new ad starts from zero.
            exo.prepare(videoSource, true, true)
            // Only prepares playback intent; IMA gets onPlay later, once the player reports ready.
            if (playerManager.isPlaybackAllowed()) exo.playWhenReady = true
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        callbacks.forEach { callback -> currentAd?.let(callback::onError) }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        isPlaying = playWhenReady
        playerManager.stateMachine.adStateReducer.onAdPlayerStateChanged(playWhenReady, playbackState)
        // The states 1 to 4 are ExoPlayer's idle, buffering, ready and ended.
        when (playbackState) {
            // idle
            1 -> isIdle = true
            // buffering
            2 -> isBuffering = true
            // ready
            3 -> {
                isIdle = false
                // If playWhenReady turned true while buffering, onPlaying returned early because
                // the ad was not ready; this reports that start on the first ready state.
                val becameReady = !isReady
                isReady = true
                // A play intent set before the first ready state is reported now.
                if (becameReady && isPlaying) onPlaying()
                if (isBuffering) { // buffering ended, play if allowed
                    isBuffering = false
                    if (playerManager.isPlaybackAllowed()) exo.playWhenReady = true
                }
            }
            // ended
            4 -> onEnded()
        }
    }

    override fun pauseAd(ad: AdMediaInfo) {
        currentAd = ad
        // While buffering, progress updates keep running.
        if (!isBuffering) stopTracking()
        exo.playWhenReady = false
    }

    override fun playAd(ad: AdMediaInfo) {
        isIdle = false
        currentAd = ad
        startTracking()
        if (playerManager.isPlaybackAllowed()) exo.playWhenReady = true
    }

    override fun release() {
        stopTracking()
        exo.release()
    }

    /**
     * muting functions
     */
    var currentVolume: Float
        get() = exo.volume
        set(value) {
            // Audio focus is handled only when the volume is above zero.
            exo.setAudioAttributes(exoAudioAttributes, value > 0)
            exo.volume = value
        }

    fun setIsMuted(flag: Boolean) {
        val volume = if (flag) 0f else 1f
        exo.volume = volume
        // Writing through the currentVolume setter also updates audio focus handling for the new
        // volume.
        currentVolume = exo.volume

        callbacks.forEach { callback ->
            currentAd?.let { ad -> callback.onVolumeChanged(ad, if (flag) 0 else 100) }
        }
    }

    override fun stopAd(ad: AdMediaInfo) {
        stopTracking()
        exo.stop()
        // Clears the finished ad so nothing from it stays queued before the next loadAd.
        exo.clearMediaItems()
    }

    /* call-backs  */
    override fun addCallback(callback: VideoAdPlayerCallback) {
        if (callback != null) callbacks.add(callback)
    }

    /**
     * A volume of 0.5 reports as 50.
     */
    override fun getVolume(): Int = (currentVolume * 100).toInt()

    override fun removeCallback(callback: VideoAdPlayerCallback) {
        if (callback != null) callbacks.remove(callback)
    }
}

package nl.garnolin.mcdpg.amalia.core.player.exo

import android.content.Context
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer

/**
 * The media3 ExoPlayer under an [AmaliaPlayer], with the playback calls and read-outs the player
 * manager uses.
 */
open class ExoPlayerWrapper(context: Context) {

    val exoPlayerEngine: ExoPlayer = ExoPlayer.Builder(context).build()

    /** Whether the source asked to start on its own; the player manager's options handler acts on it. */
    var autoPlay: Boolean = false

    var muted: Boolean = false
        set(value) {
            field = value
            if (value) exoPlayerEngine.volume = 0f
        }

    /** Whether HLS is prepared without loading its chunks first; a retry in safe mode turns it off. */
    var chunklessPreparation: Boolean = true

    var audioAttributes: AudioAttributes = AudioAttributes.DEFAULT
        set(value) {
            field = value
            exoPlayerEngine.setAudioAttributes(value, false)
        }

    var textureView: TextureView? = null
        set(value) {
            field = value
            exoPlayerEngine.setVideoTextureView(value)
        }

    /** The buffered part of the content, from 0 to 1. */
    val bufferedProgress: Float
        get() = if (length > 0) exoPlayerEngine.bufferedPosition.toFloat() / length else 0f

    val length: Long
        get() = exoPlayerEngine.duration.takeIf { it != C.TIME_UNSET } ?: 0L

    val position: Long
        get() = exoPlayerEngine.currentPosition

    val volume: Float
        get() = exoPlayerEngine.volume

    val isLive: Boolean
        get() = exoPlayerEngine.isCurrentMediaItemLive

    fun setVolume(volume: Float) {
        exoPlayerEngine.volume = volume
    }

    open fun play() {
        exoPlayerEngine.playWhenReady = true
    }

    fun seekTo(positionMs: Long) = exoPlayerEngine.seekTo(positionMs)

    fun stop() = exoPlayerEngine.stop()

    fun release() = exoPlayerEngine.release()

    /** Drops what was loaded, so the source can be prepared again with safer settings. */
    open fun retryInSafeMode() {
        chunklessPreparation = false
        exoPlayerEngine.stop()
        exoPlayerEngine.clearMediaItems()
    }
}

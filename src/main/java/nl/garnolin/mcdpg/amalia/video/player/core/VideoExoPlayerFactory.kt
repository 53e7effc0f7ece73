/*
 * Builds an ExoPlayer with the injected track selector, media source factory and looper. If the
 * media source factory is a DefaultMediaSourceFactory, each create first sets the ads loader and
 * view provider on it. That factory then uses them for sources it builds afterwards. Any other
 * factory gets no ad components from here.
 */
package nl.garnolin.mcdpg.amalia.video.player.core

import android.content.Context
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.TrackSelector
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoPlayerViewProvider

/** Builds a player's ExoPlayer on the main looper; its ads play in the views of [viewProvider]. */
class VideoExoPlayerFactory(
    private val trackSelector: TrackSelector,
    private val mediaSourceFactory: MediaSource.Factory,
    private val looper: Looper,
) {
    /**
     * The view provider is passed as the factory's ad view provider, so IMA lays its ads over that
     * provider's views.
     */
    fun create(context: Context, adsLoader: ImaAdsLoader, viewProvider: AmaliaVideoPlayerViewProvider): ExoPlayer {
        (mediaSourceFactory as? DefaultMediaSourceFactory)?.setLocalAdInsertionComponents({ adsLoader }, viewProvider)
        // The player is tied to the given looper, so it must be used from that looper's thread.
        return ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLooper(looper)
            .build()
    }
}

/*
 * Declares the contract an ad playback engine fulfils: it takes an Ad as its tag, exposes length
 * and position, accepts lifecycle and player-state calls, and reports ad breaks and ads through
 * AdsListener callbacks.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider

import java.net.URL
import nl.garnolin.mcdpg.amalia.model.Ad

internal interface IAdsProvider {

    enum class AdType {
        PREROLL,
        MIDROLL,
        POSTROLL
    }

    /**
     * Callbacks with empty bodies are optional to override, while onAdPlaybackStateChanged,
     * onAdSkipped, onAdLearnMoreClicked and onAdMute have no default and must be implemented.
     */
    interface AdsListener {

        fun onAdBreakStarted(
            id: String,
            position: Double,
            duration: Double,
            numberOfAds: Int,
            type: AdType
        ) {
        }

        fun onAdBreakEnded(id: String) {}

        fun onAdStarted(id: String, adBreakId: String, duration: Double) {}

        fun onAdPlaybackStateChanged(isPlaying: Boolean)

        fun onAdEnded(id: String, adBreakId: String) {}

        fun onAdBreaksLoaded(cuePoints: DoubleArray) {}

        fun onAdSkipped(id: String, adBreakId: String)

        fun onAdLearnMoreClicked(id: String, adBreakId: String, url: URL)

        fun onAdMute(muted: Boolean)
    }

    var adTag: Ad?

    val length: Long

    val position: Long

    fun bind()

    fun prepare()

    fun release(fromPlayerManager: Boolean)

    fun play()

    fun pause()

    fun setVolume(volume: Float)

    fun setIsFullscreen(isFullscreen: Boolean)

    fun onEnteredBackground()

    fun onEnteredForeground()

    fun onOpenAdLink()

    companion object {

        // A negative sentinel that no real duration can equal.
        const val NO_DURATION = -1.0
    }
}

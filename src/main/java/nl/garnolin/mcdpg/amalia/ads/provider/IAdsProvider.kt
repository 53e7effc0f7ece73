package nl.garnolin.mcdpg.amalia.ads.provider

import java.net.URL

import nl.garnolin.mcdpg.amalia.model.Ad

interface IAdsProvider {
    fun bind()
    fun prepare()
    fun release(isLastRelease: Boolean)
    fun play()
    fun pause()
    fun setIsFullscreen(isFullscreen: Boolean)
    fun setVolume(volume: Float)
    fun setAdTag(ad: Ad)
    fun getAdTag(): Ad?
    fun getPosition(): Long
    fun getLength(): Long
    fun onOpenAdLink()

    /**
     * Called by the view it's hosted in when the view has entered the background.
     * After this is called, position updates of the ad should stop while the rest of the
     * player will continue to be handled normally.
     */
    fun onEnteredBackground()

    /**
     * Called by the view it's hosted in when the view is back in the foreground.
     * After this is called, position updates of the ad should resume, but not on a timer
     * but in sync with the ad position as reported by the ad provider.
     */
    fun onEnteredForeground()

    enum class AdType {
        PREROLL,
        MIDROLL,
        POSTROLL
    }

    companion object {
        /**
         * Negative, so it cannot be mistaken for a real duration in seconds.
         */
        const val NO_DURATION: Double = -1.0
    }

    /**
     * Only onAdSkipped, onAdMute, onAdPlaybackStateChanged and onAdLearnMoreClicked lack default
     * bodies, so every implementer must provide those four; the other callbacks may be left out.
     */
    interface AdsListener {
        /**
         * Called to notify when the ad breaks in this stream have loaded. Each
         * element of the array is a different cue point.
         */
        fun onAdBreaksLoaded(cuePoints : DoubleArray) { }

        fun onAdBreakStarted(id : String, startTimeSeconds: Double, durationSeconds: Double, adCount: Int, adBreakType: AdType) { }

        /**
         * Unlike the other callbacks, the break id may be null here, so implementers must handle a
         * missing id.
         */
        fun onAdBreakEnded(adBreakId: String?) { }

        fun onAdStarted(id: String, adBreakId: String, durationSeconds: Double) { }

        /**
         * Called when the user skipped an ad, in case skipping is available.
         */
        fun onAdSkipped(adId: String, adBreakId: String)

        fun onAdEnded(id: String, adBreakId: String) { }

        fun onAdMute(isMuted: Boolean)

        fun onAdPlaybackStateChanged(isPlaying: Boolean)

        fun onAdLearnMoreClicked(adId: String, adBreakId: String, url: URL)
    }
}

/*
 * Turns IMA ad events into player state actions. A start or resume maps to AdStarted, a pause to
 * AdPaused, and a content-resume request or all ads completed to AdEnded. Every other event type
 * is ignored. Any ad error also maps to AdEnded, so the state returns to content.
 */
package nl.garnolin.mcdpg.amalia.video.player.core

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerStateAction

/** Turns IMA's ad events into state actions; an ad error ends the ad, so the content plays. */
internal class VideoPlayerAdListener(
    private val onAction: (AmaliaVideoPlayerStateAction) -> Unit,
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    override fun onAdEvent(event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.STARTED, AdEvent.AdEventType.RESUMED -> onAction(AmaliaVideoPlayerStateAction.AdStarted)
            AdEvent.AdEventType.PAUSED -> onAction(AmaliaVideoPlayerStateAction.AdPaused)
            // Both events may arrive for the same break, so AdEnded can be sent more than once in
            // a row.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, AdEvent.AdEventType.ALL_ADS_COMPLETED ->
                onAction(AmaliaVideoPlayerStateAction.AdEnded)
            else -> Unit
        }
    }

    override fun onAdError(event: AdErrorEvent) {
        // The error's details are not passed on; only the end of the ad is reported.
        onAction(AmaliaVideoPlayerStateAction.AdEnded)
    }
}

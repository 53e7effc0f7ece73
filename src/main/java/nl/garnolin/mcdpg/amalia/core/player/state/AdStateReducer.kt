/*
 * Turns IMA ad errors, IMA ad events, ad player state changes and lifecycle calls into AdState
 * values and stores them in the state machine. Most handlers start from the current
 * stateMachine.adState, pick a variant through the matching from(...) factory and hand the result
 * to emitState. emitState drops a state equal to the current one. Otherwise it swaps
 * stateMachine.state for a clone that carries the new ad state. Ad errors also reach
 * stateMachine.onException after the error state is emitted. onAdsLoaded has an empty body, and
 * reset and onAdStopped emit a fresh Idle without reading the current state.
 */
package nl.garnolin.mcdpg.amalia.core.player.state

import androidx.media3.common.Player
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaImaException

class AdStateReducer(val stateMachine: StateMachine) {

    /**
     * A null event still emits an Error state, with the message "Unknown", but forwards no
     * exception. A non-null event emits the error state first and then passes its error to
     * onException, wrapped in AmaliaImaException.
     */
    fun onAdErrorEvent(event: AdErrorEvent?) {
        emitState(
            AdState.Error.from(
                event?.error?.let {
                    it.localizedMessage
                } ?: "Unknown",
                stateMachine.adState.clone()
            )
        )

        event?.let {
            stateMachine.onException(AmaliaImaException(it.error))
        }
    }

    fun onAdEvent(adEvent: AdEvent) {

        // The result starts as a clone, so events that only log still emit a state whose adEvent
        // is the event type. PAUSED and RESUMED change playing on this copy, not on the stored
        // state.
        var result = stateMachine.adState.clone()

        when (adEvent.type) {
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                logEvent("ALL_AD_COMPLETED")
                result = AdState.Completed.from(stateMachine.adState)
            }
            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                logEvent("AD_BREAK_FETCH_ERROR " + adEvent.adData)
                result = AdState.Error.from("Ad Break Fetch Error", stateMachine.adState)
            }
            AdEvent.AdEventType.CLICKED -> logEvent("CLICKED")
            AdEvent.AdEventType.COMPLETED -> result = AdState.Completed.from(stateMachine.adState)
            AdEvent.AdEventType.CUEPOINTS_CHANGED -> logEvent("CUEPOINTS_CHANGED")
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> logEvent("CONTENT_PAUSE_REQUESTED")
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> logEvent("CONTENT_RESUME_REQUESTED")
            AdEvent.AdEventType.FIRST_QUARTILE -> logEvent("FIRST_QUARTILE")
            AdEvent.AdEventType.LOG -> logEvent("LOG")
            AdEvent.AdEventType.AD_BREAK_READY -> logEvent("AD_BREAK_READY")
            AdEvent.AdEventType.MIDPOINT -> logEvent("MIDPOINT")
            AdEvent.AdEventType.PAUSED -> {
                logEvent("PAUSED")
                result.playing = false
            }
            AdEvent.AdEventType.RESUMED -> {
                logEvent("RESUMED")
                result.playing = true
            }
            AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> logEvent("SKIPPABLE_STATE_CHANGED")
            AdEvent.AdEventType.SKIPPED -> {
                logEvent("SKIPPED")
                result = AdState.Completed.from(stateMachine.adState)
            }
            AdEvent.AdEventType.STARTED -> {
                logEvent("STARTED")
                result = AdState.Ready.from(stateMachine.adState)
                result.playing = true
            }
            AdEvent.AdEventType.TAPPED -> logEvent("TAPPED")
            AdEvent.AdEventType.ICON_TAPPED -> logEvent("ICON_TAPPED")
            AdEvent.AdEventType.THIRD_QUARTILE -> logEvent("THIRD_QUARTILE")
            AdEvent.AdEventType.LOADED -> logEvent("LOADED")
            // Progress is not logged. The ad player's position and length go into
            // stateMachine.adProgress, and the state moves to Ready.
            AdEvent.AdEventType.AD_PROGRESS -> {
                stateMachine.adProgress = Progress(
                    Progress.Type.Ad,
                    stateMachine.playerManager.adPlayerManager.position,
                    stateMachine.playerManager.adPlayerManager.length
                )

                result = AdState.Ready.from(stateMachine.adState)
            }
            AdEvent.AdEventType.AD_BUFFERING -> {
                logEvent("AD_BUFFERING")
                result = AdState.Buffering.from(stateMachine.adState)
            }
            AdEvent.AdEventType.AD_BREAK_STARTED -> {
                logEvent("AD_BREAK_STARTED")
                result = AdState.Ready.from(stateMachine.adState)
            }
            AdEvent.AdEventType.AD_BREAK_ENDED -> {
                logEvent("AD_BREAK_ENDED")
                result = AdState.Completed.from(stateMachine.adState)
                result.playing = false
            }
            AdEvent.AdEventType.AD_PERIOD_STARTED -> logEvent("AD_PERIOD_STARTED")
            AdEvent.AdEventType.AD_PERIOD_ENDED -> logEvent("AD_PERIOD_ENDED")
            AdEvent.AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> logEvent("ICON_FALLBACK_IMAGE_CLOSED")
            else -> {
            }
        }

        // This is set on every path, including event types that fall to the else branch.
        result.adEvent = adEvent.type.toString()

        emitState(
            result
        )
    }

    fun onAdsLoaded(event: AdsManagerLoadedEvent) {
    }

    fun reset() {
        emitState(AdState.Idle())
    }

    /**
     * Only buffering and ready are mapped. Other player states, such as idle or ended, emit
     * nothing, so the ad state keeps its last value.
     */
    fun onAdPlayerStateChanged(playing: Boolean, playerState: Int) {
        when (playerState) {
            Player.STATE_BUFFERING -> emitState(AdState.Buffering.from(stateMachine.adState.clone()))
            Player.STATE_READY -> {
                val state = AdState.Ready.from(stateMachine.adState.clone())
                state.playing = playing
                emitState(state)
            }
        }
    }

    fun onPrepare() {
        val state = stateMachine.adState.clone()
        emitState(AdState.Fetching.from(state))
    }

    fun onInsufficientConsentGiven() {
        emitState(AdState.Error.from("Insufficient Consent Given", stateMachine.adState.clone()))
    }

    fun onAdStopped() {
        emitState(AdState.Idle())
    }

    /**
     * The equality check stops repeated events from reassigning stateMachine.state. The new
     * adState is set on a clone of the whole state rather than on the current state object.
     */
    private fun emitState(state: AdState) {
        if (stateMachine.adState == state) {
            return
        }

        stateMachine.state = stateMachine.state.clone().also {
            it.adState = state
        }
    }

    /**
     * With an exception, a separate error line and the stack trace are printed before the usual
     * "[AdEvent]" line.
     */
    fun logEvent(event: String, e: Exception? = null) {
        if (e != null) {
            log("Event error: $event")
            e.printStackTrace()
        }

        log("[AdEvent]: $event")
    }
}

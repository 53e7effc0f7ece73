package nl.garnolin.mcdpg.amalia.tracking.player

import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

/**
 * Turns one player's events into the tracking events the host observes on [MCDPGTrackingDispatcher]:
 * play, pause, seek, completion, controls, ads and errors, and a heartbeat while content plays.
 */
class AmaliaPlayerTrackingReducer(
    private val type: AmaliaPlayerTrackingReducerType,
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    amaliaDelayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
) {
    private var mediaId: String? = null
    private var progress: Progress? = null
    private var playing = false

    private val heartbeat = amaliaDelayedLoopableTaskFactory.create(HEARTBEAT_INTERVAL, HEARTBEAT_ITERATIONS) {
        dispatch("player_heartbeat")
    }

    private fun dispatch(name: String, extra: Map<String, Any?> = emptyMap()) {
        val parameters = mapOf(
            "player_media_id" to mediaId,
            "player_position" to ((progress?.position ?: 0L) / 1000).toString(),
            "player_duration" to ((progress?.duration ?: 0L) / 1000).toString(),
            "player_scene" to trackingSceneProvider.scene,
        ) + extra
        dispatcher.dispatch(MCDPGTrackingEvent(name, "Player", type.origin, parameters))
    }

    fun onInitPlayerManager() = Unit

    fun onContentStateChanged(state: ContentState) {
        mediaId = state.mediaSource?.uniqueIdentifier ?: mediaId
    }

    fun onProgressChanged(progress: Progress) {
        this.progress = progress
    }

    fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying == playing) return
        playing = isPlaying
        if (isPlaying) {
            dispatch("player_play")
            heartbeat.start()
        } else {
            heartbeat.pause()
            dispatch("player_pause")
        }
    }

    fun onContentSeeked() = dispatch("player_seek")

    fun onPlayerStateEnded() {
        heartbeat.stop()
        dispatch("player_complete")
    }

    fun onRenderedFirstFrame() = dispatch("player_first_frame")

    fun onControlClicked(control: Control) = dispatch("player_control", mapOf("player_control" to control.name))

    fun onAdEvent(adEventType: AdEvent.AdEventType) {
        when (adEventType) {
            AdEvent.AdEventType.STARTED -> dispatch("ad_start")
            AdEvent.AdEventType.COMPLETED -> dispatch("ad_complete")
            AdEvent.AdEventType.SKIPPED -> dispatch("ad_skip")
            else -> Unit
        }
    }

    fun onAdStateChanged(adState: AdState) = Unit

    fun onAmaliaException(amaliaException: AmaliaException) =
        dispatch("player_error", mapOf("player_error_code" to amaliaException.errorCode.toString()))

    fun onRelease() = heartbeat.stop()

    private companion object {
        val HEARTBEAT_INTERVAL = 10.seconds
        const val HEARTBEAT_ITERATIONS = Int.MAX_VALUE
    }
}

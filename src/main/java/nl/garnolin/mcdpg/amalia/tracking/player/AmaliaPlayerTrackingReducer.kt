/*
 * Holds per-player state fed by the player's callbacks: the current media source and player key
 * from content states, the last progress, and whether content is playing and has started. Each
 * dispatch reads that state when it sends, so events report the latest position and source. Play,
 * pause, end and release move started and playing and drive the heartbeat. started decides between
 * player_started and player_resume, and whether release sends player_stop.
 */
package nl.garnolin.mcdpg.amalia.tracking.player

import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.mediasource.ext.getTitle
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import tracking.TrackerProperties

/**
 * Turns one player's events into the tracking events the host observes on [MCDPGTrackingDispatcher]
 * (the CIM measurement reads player_started, player_resume, player_pause, player_seeked, player_ended and
 * player_stop with player_content_id, player_livebroadcast and productionTitle), with the player's tracker
 * properties (such as player_starting_method), controls, ads and errors, and a heartbeat while content plays.
 */
class AmaliaPlayerTrackingReducer(
    private val type: AmaliaPlayerTrackingReducerType,
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    amaliaDelayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
) {
    /**
     * Kept from the last content state that had a source. A state without one leaves it unchanged.
     */
    private var mediaSource: AmaliaMediaSource? = null
    /**
     * Key whose TrackerProperties go into every event. It is empty until the first content state
     * arrives.
     */
    private var playerKey = ""
    private var progress: Progress? = null
    private var playing = false
    /**
     * True once player_started was sent for the current content. It stays true until that content
     * ends, the player is released or another content begins.
     */
    private var started = false

    /**
     * Sends player_heartbeat every 10 seconds. It is started on play, paused on pause and stopped
     * on end or release.
     */
    private val heartbeat = amaliaDelayedLoopableTaskFactory.create(HEARTBEAT_INTERVAL, HEARTBEAT_ITERATIONS) {
        dispatch("player_heartbeat")
    }

    private fun dispatch(name: String, extra: Map<String, Any?> = emptyMap()) {
        val source = mediaSource
        // Maps are joined left to right, so a base key overrides a tracker property of the same
        // name, and extra overrides both. Times go out in whole seconds, so a position of 12345 ms
        // gives "12".
        val parameters = TrackerProperties.getProperties(playerKey) + mapOf(
            "player_content_id" to source?.contentId,
            "player_livebroadcast" to (source?.isLive() == true).toString(),
            "productionTitle" to source?.getTitle(),
            // an unknown time (a stream not yet read) counts as 0
            "player_position" to ((progress?.position ?: 0L).coerceAtLeast(0) / 1000).toString(),
            "player_duration" to ((progress?.duration ?: 0L).coerceAtLeast(0) / 1000).toString(),
            "player_scene" to trackingSceneProvider.scene,
        ) + extra
        // origin comes from the reducer type, so each kind of player tags its own events.
        dispatcher.dispatch(MCDPGTrackingEvent(name, "Player", type.origin, parameters))
    }

    fun onInitPlayerManager() = Unit

    fun onContentStateChanged(state: ContentState) {
        // The key is taken even when the state has no source.
        playerKey = state.playerKey
        val source = state.mediaSource ?: return
        // Another content in the same player is measured from its own start.
        if (source.uniqueIdentifier != mediaSource?.uniqueIdentifier) started = false
        mediaSource = source
    }

    fun onProgressChanged(progress: Progress) {
        this.progress = progress
    }

    fun onIsPlayingChanged(isPlaying: Boolean) {
        // A repeated report of the same value sends nothing, so each pause yields one
        // player_pause.
        if (isPlaying == playing) return
        playing = isPlaying
        if (isPlaying) {
            // Chosen before started is set, so the first play of a content sends player_started.
            // Play, pause, play sends started, pause and resume.
            dispatch(if (started) "player_resume" else "player_started")
            started = true
            heartbeat.start()
        } else {
            heartbeat.pause()
            dispatch("player_pause")
        }
    }

    fun onContentSeeked() = dispatch("player_seeked")

    /**
     * Clearing started makes a replay send player_started again, and stops onRelease from sending
     * player_stop after an end. playing is left as it is.
     */
    fun onPlayerStateEnded() {
        heartbeat.stop()
        started = false
        dispatch("player_ended")
    }

    fun onRenderedFirstFrame() = dispatch("player_first_frame")

    fun onControlClicked(control: Control) = dispatch("player_control", mapOf("player_control" to control.name))

    /**
     * Only start, complete and skip are tracked; every other IMA event type is ignored.
     */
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

    /** A content released before its end is measured as stopped. */
    fun onRelease() {
        heartbeat.stop()
        if (started) dispatch("player_stop")
        started = false
        // Resetting playing makes the next play after a release count as a change and send an
        // event.
        playing = false
    }

    private companion object {
        val HEARTBEAT_INTERVAL = 10.seconds
        const val HEARTBEAT_ITERATIONS = Int.MAX_VALUE
    }
}

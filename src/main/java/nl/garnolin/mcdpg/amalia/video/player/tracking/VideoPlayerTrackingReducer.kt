/*
 * A state listener plus a set of calls for user events. invoke reacts only when the playback state
 * differs from the last one it saw, while onPlay, onPause and the other on* methods send their
 * event directly. Every event is built by the props factory from the player's current state, plus
 * any extras. player_started goes out once per run, player_ended resets that, and player_stop is
 * sent on release only within a run. The heartbeat starts with onPlay, pauses with onPause, and
 * stops on completion, error or release.
 */
package nl.garnolin.mcdpg.amalia.video.player.tracking

import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaVolume
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

/**
 * Sends a player's tracking events: what the user does, the content's start and end (under the names the
 * host's CIM measurement reads: player_started, player_play, player_pause, player_seeked, player_ended, and
 * player_stop for a content released before its end), and a heartbeat every ten seconds while it plays.
 */
class VideoPlayerTrackingReducer(
    private val player: AmaliaVideoPlayer,
    private val trackingDispatcher: MCDPGTrackingDispatcher,
    private val propsFactory: VideoPlayerTrackingPropsFactory,
    delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
) : (AmaliaVideoPlayerState) -> Unit {

    /**
     * Null until the first state arrives, so the first state always counts as a change.
     */
    private var previous: AmaliaVideoPlayerPlaybackState? = null
    /**
     * True from the first Content.Playing until Completed; a loop back to Playing after Completed
     * sends player_started again.
     */
    private var started = false

    private val heartbeat = delayedLoopableTaskFactory.create(
        interval = HEARTBEAT_INTERVAL,
        iterations = Int.MAX_VALUE,
        task = { dispatch("video_heartbeat") },
    )

    private fun dispatch(name: String, extra: Map<String, Any?> = emptyMap()) {
        // Reads player.state at send time rather than a state passed in.
        trackingDispatcher.dispatch(propsFactory.create(name, player.state, extra))
    }

    override fun invoke(state: AmaliaVideoPlayerState) {
        val playback = state.playbackState
        if (playback != previous) {
            when (playback) {
                AmaliaVideoPlayerPlaybackState.Content.Playing ->
                    if (!started) dispatch("player_started").also { started = true }
                AmaliaVideoPlayerPlaybackState.Content.Completed -> {
                    heartbeat.stop()
                    started = false
                    dispatch("player_ended")
                }
                // Going from Ad.Paused to Ad.Playing sends nothing, so one ad start is reported
                // for each stretch of ad.
                AmaliaVideoPlayerPlaybackState.Ad.Playing -> if (previous !is AmaliaVideoPlayerPlaybackState.Ad) dispatch("video_ad_start")
                is AmaliaVideoPlayerPlaybackState.Content.Error -> dispatch("video_error", mapOf("errorCode" to playback.exception.errorCode)).also { heartbeat.stop() }
                AmaliaVideoPlayerPlaybackState.Inactive.Released -> {
                    heartbeat.stop()
                    if (started) dispatch("player_stop")
                }
                else -> Unit
            }
        }
        // Updated on every call, even when nothing changed.
        previous = playback
    }

    fun onInit() = dispatch("video_init")

    fun onPlay() {
        dispatch("player_play")
        heartbeat.start()
    }

    fun onPause() {
        dispatch("player_pause")
        heartbeat.pause()
    }

    fun onSeek() = dispatch("player_seeked")

    fun onSubtitlesChanged() = dispatch("video_subtitles_change")

    fun onQualityChanged() = dispatch("video_quality_change")

    /**
     * The extra volume overrides the state's volume, because the right side of a map plus wins, so
     * the event carries the new value: with state volume 1.0, a change to 0 sends 0.
     */
    fun onVolumeChanged(volume: AmaliaVolume) = dispatch("video_volume_change", mapOf("volume" to volume.value))

    /**
     * Exhaustive over the sealed interaction type, so a new interaction must be handled here to
     * compile.
     */
    fun onInteraction(interaction: AmaliaVideoPlayerInteraction) = when (interaction) {
        is AmaliaVideoPlayerInteraction.ClickoutClicked -> dispatch("video_clickout", mapOf("url" to interaction.clickout.url))
        AmaliaVideoPlayerInteraction.ClickToFullscreen -> dispatch("video_fullscreen", mapOf("trigger" to "click"))
        AmaliaVideoPlayerInteraction.RotateToFullscreen -> dispatch("video_fullscreen", mapOf("trigger" to "rotate"))
    }

    class Factory(
        private val trackingDispatcher: MCDPGTrackingDispatcher,
        private val propsFactory: VideoPlayerTrackingPropsFactory,
        private val delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    ) {
        fun create(player: AmaliaVideoPlayer, playable: AmaliaVideoPlayable) =
            VideoPlayerTrackingReducer(player, trackingDispatcher, propsFactory, delayedLoopableTaskFactory)
    }

    companion object {
        private val HEARTBEAT_INTERVAL = 10.seconds
    }
}

package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

/**
 * Wrapper class for tracking API events for game players.
 *
 * @param delayedLoopableTaskFactory For creating loopable tasks
 * @param coroutineContext Context in which the heartbeat task created by [delayedLoopableTaskFactory] runs
 * @param onTrackEvent Call-back to handle events that need to be tracked
 */
internal class GamePlayerTracker(
    delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    coroutineContext: CoroutineContext,
    private val onTrackEvent: (event: AmaliaGamePlayerTrackingEvent) -> Unit,
) {
    companion object {
        /**
         * The interval between [AmaliaGamePlayerTrackingEvent.GameHeartbeat] events.
         *
         * When running the game, an heartbeat event can be triggered every [heartbeatInterval].
         */
        private val heartbeatInterval = 10.seconds
    }

    /**
     * Int.MAX_VALUE as the third argument leaves the loop effectively unbounded. At one heartbeat
     * per 10 seconds, that is about 680 years, so in practice stopTrackGameHeartbeat ends it.
     */
    private val heartbeatRunner = delayedLoopableTaskFactory.create(
        coroutineContext,
        heartbeatInterval,
        Int.MAX_VALUE,
        ::onHeartbeat,
    )

    /**
     * Factory for instantiating a game player tracker.
     *
     * @param onTrackEvent Call-back for when an event needs to be tracked
     * @param delayedLoopableTaskFactory For creating loopable tasks
     */
    internal class Factory(
        private val onTrackEvent: (GameEvent: AmaliaGamePlayerTrackingEvent) -> Unit,
        private val delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    ) {
        /**
         * Create an implementation of [GamePlayerTracker] using the given arguments.
         *
         * @param coroutineContext Context for the tasks created by [delayedLoopableTaskFactory]
         *
         * @return Created [GamePlayerTracker]
         */
        fun create(
            coroutineContext: CoroutineContext,
        ): GamePlayerTracker = GamePlayerTracker(
            delayedLoopableTaskFactory,
            coroutineContext,
            onTrackEvent,
        )
    }

    /**
     * Invoked by heartbeatRunner on each tick, inside the coroutine context given at construction.
     */
    private fun onHeartbeat() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameHeartbeat)
    }

    /**
     * Start tracking [AmaliaGamePlayerTrackingEvent.GameHeartbeat]
     */
    fun startTrackGameHeartbeat() {
        heartbeatRunner.start()
    }

    /**
     * Stop tracking [AmaliaGamePlayerTrackingEvent.GameHeartbeat]
     */
    fun stopTrackGameHeartbeat() {
        // Stopping emits no final GameHeartbeat or GameEnded event; call trackGameEnded separately
        // when the game ends.
        heartbeatRunner.stop()
    }

    /**
     * Call when the ad in the game ended
     */
    fun trackGameAdEnded() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameAdEnded)
    }

    /**
     * Call when an ad in the game started
     */
    fun trackGameAdStarted() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameAdStarted)
    }

    /**
     * Call when the game ended
     */
    fun trackGameEnded() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameEnded)
    }

    /**
     * Call when the game framework is started
     */
    fun trackGamePlayInitiated() {
        // Each track call forwards straight to onTrackEvent. Nothing here filters duplicates or
        // enforces event order, so callers own the sequence.
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GamePlayInitiated)
    }

    /**
     * Call when a game share was initiated
     */
    fun trackGameShare() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameShare)
    }

    /**
     * Call when a game started
     */
    fun trackGameStarted() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameStarted)
    }
}

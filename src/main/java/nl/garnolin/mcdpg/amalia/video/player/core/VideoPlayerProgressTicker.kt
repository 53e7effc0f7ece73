/*
 * Polls a Media3 player every 250 ms and exposes its progress as a cold flow that skips values
 * equal to the one emitted just before.
 */
package nl.garnolin.mcdpg.amalia.video.player.core

import androidx.media3.common.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

class VideoPlayerProgressTicker {

    companion object {
        private const val TICK_INTERVAL_MS: Long = 250L
    }

    fun start(player: Player): Flow<AmaliaProgress> = flow {
        // The loop never ends by itself; it stops only when the collecting coroutine is cancelled,
        // which delay observes.
        while (true) {
            getValueToEmit(player)?.let { emit(it) }
            delay(TICK_INTERVAL_MS)
        }
    }.distinctUntilChanged()

    private fun getValueToEmit(player: Player): AmaliaProgress? {
        // Idle and ended players return null, so nothing is emitted on that tick.
        if (!listOf(Player.STATE_READY, Player.STATE_BUFFERING).contains(player.playbackState)) {
            return null
        }
        val currentPositionInMs = player.currentPosition
        if (player.isCurrentMediaItemLive) {
            return AmaliaProgress.Infinite
        }
        // The buffered percentage runs from 0 to 100 and is scaled to a fraction, so 50 becomes
        // 0.5f.
        return AmaliaProgress.Finite(
            currentPositionInMs,
            player.duration,
            player.bufferedPercentage / 100f
        )
    }
}

/*
 * Seeks within the current media item to a millisecond position fixed at construction; 30000 moves
 * the Player to the 30-second mark.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal class DefaultMediaSessionPlayerManagerForwarderSeekToPosition(private val positionMs: Long) :
    Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekTo(positionMs)
    }
}

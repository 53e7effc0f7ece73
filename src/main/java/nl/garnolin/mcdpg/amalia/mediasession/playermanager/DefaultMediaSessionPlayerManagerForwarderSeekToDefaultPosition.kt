/*
 * Seeks the Player to the default position of its current media item by calling the no-argument
 * seekToDefaultPosition.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal object DefaultMediaSessionPlayerManagerForwarderSeekToDefaultPosition : Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekToDefaultPosition()
    }
}

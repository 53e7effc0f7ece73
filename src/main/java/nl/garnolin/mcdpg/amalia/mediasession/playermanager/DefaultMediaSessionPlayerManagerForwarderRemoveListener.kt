/*
 * Detaches the Player.Listener given at construction from whichever Player it is invoked on; each
 * instance holds one listener.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal class DefaultMediaSessionPlayerManagerForwarderRemoveListener(private val listener: Player.Listener) :
    Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.removeListener(listener)
    }
}

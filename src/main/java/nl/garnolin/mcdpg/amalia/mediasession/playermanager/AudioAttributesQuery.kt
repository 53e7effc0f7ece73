/*
 * Stateless function object that reads the audio attributes from whichever Player it is given.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player

internal object AudioAttributesQuery : (Player) -> AudioAttributes {
    override fun invoke(player: Player) = player.audioAttributes
}

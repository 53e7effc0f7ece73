/*
 * Holds a PlaybackParameters value and applies it unchanged to whichever Player this function
 * object is invoked with.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

internal class SetPlaybackParametersAction(private val playbackParameters: PlaybackParameters) :
    (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setPlaybackParameters(playbackParameters)
    }
}

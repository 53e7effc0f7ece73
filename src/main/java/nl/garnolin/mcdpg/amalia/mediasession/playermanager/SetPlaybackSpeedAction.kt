/*
 * Captures a playback speed and sets it on the Player given at invocation.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class SetPlaybackSpeedAction(private val speed: Float) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setPlaybackSpeed(speed)
    }
}

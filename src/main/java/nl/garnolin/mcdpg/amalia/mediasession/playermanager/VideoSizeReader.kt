/*
 * Stateless reader that returns the player's current video size, including its width and height,
 * on each call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.VideoSize

internal object VideoSizeReader : (Player) -> VideoSize {
    override fun invoke(player: Player): VideoSize =
        player.videoSize
}

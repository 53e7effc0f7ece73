/*
 * Calls seekToNextMediaItem on the Player, the same call made by the SeekToNextMediaItem and
 * SeekToNextWindow objects.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal object DefaultMediaSessionPlayerManagerForwarderNext : Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekToNextMediaItem()
    }
}

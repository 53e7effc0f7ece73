/*
 * Moves the Player to the following media item with seekToNextMediaItem, the same call the Next
 * object makes.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal object DefaultMediaSessionPlayerManagerForwarderSeekToNextMediaItem : Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekToNextMediaItem()
    }
}

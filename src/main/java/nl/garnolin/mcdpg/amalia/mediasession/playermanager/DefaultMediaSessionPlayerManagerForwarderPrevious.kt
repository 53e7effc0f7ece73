/*
 * Calls seekToPreviousMediaItem on the Player, the same call the SeekToPreviousMediaItem and
 * SeekToPreviousWindow objects make.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal object DefaultMediaSessionPlayerManagerForwarderPrevious : Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekToPreviousMediaItem()
    }
}

/*
 * Handles a previous-window request by calling seekToPreviousMediaItem, so it behaves the same as
 * SeekToPreviousMediaItem.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal object DefaultMediaSessionPlayerManagerForwarderSeekToPreviousWindow : Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekToPreviousMediaItem()
    }
}

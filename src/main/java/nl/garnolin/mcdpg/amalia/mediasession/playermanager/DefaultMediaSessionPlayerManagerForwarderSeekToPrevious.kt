/*
 * Calls Player.seekToPrevious, which may restart the current item instead of stepping back, unlike
 * seekToPreviousMediaItem.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal object DefaultMediaSessionPlayerManagerForwarderSeekToPrevious : Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekToPrevious()
    }
}

/*
 * Steps the Player back to the preceding media item through seekToPreviousMediaItem, the same call
 * the Previous object makes.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal object DefaultMediaSessionPlayerManagerForwarderSeekToPreviousMediaItem : Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekToPreviousMediaItem()
    }
}

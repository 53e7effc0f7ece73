/*
 * Calls Player.seekToNext, which, unlike seekToNextMediaItem, may move within live content rather
 * than change item.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal object DefaultMediaSessionPlayerManagerForwarderSeekToNext : Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekToNext()
    }
}

/*
 * Stores an item index and a millisecond position, then passes both to Player.seekTo; (2, 5000)
 * seeks five seconds into item 2.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal class DefaultMediaSessionPlayerManagerForwarderSeekToMediaItemPosition(
    private val mediaItemIndex: Int,
    private val positionMs: Long
) :
    Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekTo(mediaItemIndex, positionMs)
    }
}

/*
 * Holds a media item index fixed at construction and, when invoked, seeks to that item's default
 * position on the given Player.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal class DefaultMediaSessionPlayerManagerForwarderSeekToDefaultPositionOfMediaItem(private val mediaItemIndex: Int) :
    Lambda<Unit>(1), (Player) -> Unit {
    override fun invoke(withPlayer: Player) {
        withPlayer.seekToDefaultPosition(mediaItemIndex)
    }
}

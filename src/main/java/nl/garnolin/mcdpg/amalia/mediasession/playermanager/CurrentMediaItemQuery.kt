/*
 * Stateless function object returning the given Player's current MediaItem, which may be null.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

internal object CurrentMediaItemQuery : (Player) -> MediaItem? {
    override fun invoke(player: Player) = player.currentMediaItem
}

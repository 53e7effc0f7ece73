/*
 * Reads the media item at one playlist index, which is fixed when the reader is constructed, so
 * each instance always reads the same position.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

internal class MediaItemAtReader(
  private val index: Int,
) : (Player) -> MediaItem {
  override fun invoke(player: Player): MediaItem {
    return player.getMediaItemAt(index)
  }
}

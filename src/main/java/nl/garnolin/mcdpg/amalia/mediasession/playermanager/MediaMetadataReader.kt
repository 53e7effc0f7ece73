/*
 * Exposes the player's media metadata as a (Player) -> MediaMetadata function object that can be
 * passed around as a value.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

internal object MediaMetadataReader : (Player) -> MediaMetadata {
  override fun invoke(player: Player): MediaMetadata {
    return player.mediaMetadata
  }
}

/*
 * Holds playlist MediaMetadata and writes it onto the Player passed in, deferring the call until a
 * player is supplied.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

internal class SetPlaylistMetadataAction(private val mediaMetadata: MediaMetadata) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setPlaylistMetadata(mediaMetadata)
    }
}

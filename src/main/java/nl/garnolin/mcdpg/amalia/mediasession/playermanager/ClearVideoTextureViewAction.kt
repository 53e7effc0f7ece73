/*
 * Passes the nullable TextureView captured at construction to clearVideoTextureView on whichever
 * Player this is invoked with.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.view.TextureView

import androidx.media3.common.Player

internal class ClearVideoTextureViewAction(private val textureView: TextureView?) :
        (Player) -> Unit {
    override fun invoke(player: Player) {
        player.clearVideoTextureView(this.textureView)
    }
}

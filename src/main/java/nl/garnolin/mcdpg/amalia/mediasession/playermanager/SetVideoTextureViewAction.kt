/*
 * Captures a nullable TextureView and hands it, null included, to the Player's setVideoTextureView
 * on invocation.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.view.TextureView
import androidx.media3.common.Player

internal class SetVideoTextureViewAction(private val textureView: TextureView?) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setVideoTextureView(textureView)
    }
}

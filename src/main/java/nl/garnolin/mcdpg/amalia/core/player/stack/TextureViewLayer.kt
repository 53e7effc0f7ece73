/*
 * Texture view layer, held weakly so the stack doesn't keep the view alive.
 */
package nl.garnolin.mcdpg.amalia.core.player.stack

import android.view.TextureView
import java.lang.ref.WeakReference

data class TextureViewLayer(
    val stackIndex: StackIndex,
    val textureView: WeakReference<TextureView>
)

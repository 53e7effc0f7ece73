/*
 * Supplies ExoPlayer builders using the default renderers factory, which callers configure before
 * building.
 */
package nl.garnolin.mcdpg.amalia.core.player.exo

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer

internal class ExoPlayerProvider {
    fun builder(context: Context) = ExoPlayer.Builder(context, DefaultRenderersFactory(context))
}

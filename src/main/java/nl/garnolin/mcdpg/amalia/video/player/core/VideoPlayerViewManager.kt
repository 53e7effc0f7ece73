/*
 * Moves one ad view group between the inline player and a fullscreen host, and switches the
 * player's video surface to match. setInitialPlayerView must run first, because it records the
 * inline container and surface that later moves read back through weak references.
 * popFullscreenView undoes addFullscreenView by returning to those recorded originals, and
 * updatePlayerView replaces them with a new inline host. After dispose, every move method throws.
 */
package nl.garnolin.mcdpg.amalia.video.player.core

import android.view.SurfaceView
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import java.lang.ref.WeakReference
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoFullscreenViewProvider
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoPlayerViewProvider

internal class VideoPlayerViewManager {
    /**
     * These are held weakly so the manager never keeps views alive; a collected view reads as
     * null, and the require helpers then throw.
     */
    private var adViewGroup: WeakReference<ViewGroup?>? = null
    private var originalAdContainer: WeakReference<ViewGroup?>? = null
    private var originalSurfaceView: WeakReference<SurfaceView?>? = null

    // Detaches the view from its current parent and makes it the only child of the target.
    private fun moveTo(
        view: ViewGroup,
        to: ViewGroup,
    ) {
        (view.parent as? ViewGroup)?.removeView(view)
        to.removeAllViews()
        to.addView(view)
        to.forceLayoutChildren()
    }

    /**
     * Throws IllegalArgumentException when setInitialPlayerView was never called, after dispose,
     * or once the view has been garbage collected.
     */
    private fun requireAdViewGroup(): ViewGroup = adViewGroup?.get() ?: throw IllegalArgumentException("No ad view group available, make sure to call addPlayerView first")

    private fun requireOriginalAdContainer(): ViewGroup = originalAdContainer?.get() ?: throw IllegalArgumentException("No ad container available, make sure to call addPlayerView first")

    private fun requireOriginalSurfaceView(): SurfaceView = originalSurfaceView?.get() ?: throw IllegalArgumentException("No surface view available, make sure to call addPlayerView first")

    fun addFullscreenView(
        viewProvider: AmaliaVideoFullscreenViewProvider,
        player: ExoPlayer,
    ) {
        moveTo(requireAdViewGroup(), viewProvider.adContainer)
        player.setVideoSurfaceView(viewProvider.surfaceView)
    }

    fun dispose() {
        originalAdContainer = null
        originalSurfaceView = null
        adViewGroup = null
    }

    fun popFullscreenView(player: ExoPlayer) {
        moveTo(requireAdViewGroup(), requireOriginalAdContainer())
        // The originals are not cleared here, so a later addFullscreenView can pop back to the
        // same inline host.
        player.setVideoSurfaceView(requireOriginalSurfaceView())
    }

    fun setInitialPlayerView(viewProvider: AmaliaVideoPlayerViewProvider) {
        originalAdContainer = WeakReference(viewProvider.adContainer)
        originalSurfaceView = WeakReference(viewProvider.surfaceView)
        adViewGroup = WeakReference(viewProvider.adViewGroup)
    }

    fun updatePlayerView(
        viewProvider: AmaliaVideoPlayerViewProvider,
        player: ExoPlayer,
    ) {
        moveTo(requireAdViewGroup(), viewProvider.adContainer)
        player.setVideoSurfaceView(viewProvider.surfaceView)
        // The new provider becomes the target for popFullscreenView, while adViewGroup stays the
        // same instance because only its containers change.
        originalAdContainer = WeakReference(viewProvider.adContainer)
        originalSurfaceView = WeakReference(viewProvider.surfaceView)
    }
}

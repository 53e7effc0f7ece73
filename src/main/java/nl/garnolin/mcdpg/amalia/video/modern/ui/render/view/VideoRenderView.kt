/*
 * Hosts video playback by inflating a layout binding into this FrameLayout and handing its child
 * views to the player through AmaliaVideoPlayerViewProvider. The player renders into the surface
 * view, reports size changes that resize the aspect-ratio layout, and reads the ad views and
 * overlay infos.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.render.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.widget.FrameLayout

import androidx.media3.common.VideoSize

import androidx.media3.common.AdOverlayInfo

import nl.garnolin.mcdpg.amalia.video.modern.ui.common.util.calculateAspectRatio
import nl.garnolin.mcdpg.amalia.video.modern.ui.databinding.VideoRenderViewGroupBinding
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoPlayerViewProvider

/**
 * Amalia Video - Video_Renderview
 */
class VideoRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AmaliaVideoPlayerViewProvider {

    /**
     * Inflated with this view as parent, so the layout's children sit inside it; every member
     * below reads this one binding.
     */
    private val binding: VideoRenderViewGroupBinding =
        VideoRenderViewGroupBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Black shows wherever the child views do not cover this view.
        setBackgroundColor(Color.BLACK)
    }

    // Each overlay info is built with purpose 3.
    override fun getAdOverlayInfos(): List<AdOverlayInfo> {
        // Builds a fresh list on each call, registering the ad container, aspect-ratio layout and
        // surface as overlay views.
        return listOf(
            AdOverlayInfo.Builder(binding.adContainer, 3)
                .setDetailedReason("Container to host the ad overlay")
                .build(),
            AdOverlayInfo.Builder(binding.aspectRatioLayout, 3)
                .setDetailedReason("Aspect ratio layout")
                .build(),
            AdOverlayInfo.Builder(binding.surface, 3)
                .setDetailedReason("Player surface view")
                .build(),
        )
    }

    override val surfaceView: SurfaceView get() {
        return binding.surface
    }

    override fun updateVideoSize(size: VideoSize) {
        // Recomputed from the reported VideoSize on each size change.
        val aspectRatio = size.calculateAspectRatio()
        binding.aspectRatioLayout.setAspectRatio(aspectRatio)
    }

    override val adContainer: FrameLayout get() {
        return binding.adContainer
    }

    /**
     * Returns the adOverlay child, a different view from the adContainer property above.
     */
    override fun getAdViewGroup(): FrameLayout {
        return binding.adOverlay
    }
}

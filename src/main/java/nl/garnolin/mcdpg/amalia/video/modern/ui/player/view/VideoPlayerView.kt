/*
 * Places the inflated player layout inside this frame and gives the player its parts through the
 * provider interface. The player gets the surface and both ad views as they are. Size changes
 * reshape the aspect ratio layout. The ad overlay list names every other child view of the layout,
 * so their positions can be reported for ads.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.player.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.widget.FrameLayout

import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.SubtitleView

import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoAdControls
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.util.calculateAspectRatio
import nl.garnolin.mcdpg.amalia.video.modern.ui.databinding.VideoPlayerViewGroupBinding
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoPlayerViewProvider

/**
 * Default view which fully implements [AmaliaVideoPlayerViewProvider].
 */
@UnstableApi
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    AmaliaVideoPlayerViewProvider {

    /**
     * Passing this as the parent attaches the inflated views to this frame during construction, so
     * every binding field exists before init and before any getter below runs.
     */
    private val binding =
        VideoPlayerViewGroupBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Public so callers can set up the ad controls and subtitles directly without going through
     * the provider interface.
     */
    val adControls: VideoAdControls = binding.adControls
    val subtitleView: SubtitleView = binding.subtitleView

    init {
        // Black shows wherever the child views leave the frame uncovered.
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Builds a new list on every call, listing five views. The ad controls use the literal purpose
     * 1 with no reason text, and the other four use PURPOSE_OTHER with a short reason.
     */
    override fun getAdOverlayInfos(): MutableList<AdOverlayInfo> {
        return mutableListOf<AdOverlayInfo>(
            AdOverlayInfo
                .Builder(binding.adControls, 1)
                .build(),
            AdOverlayInfo
                .Builder(binding.adContainer, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Container to host the ad overlay")
                .build(),
            AdOverlayInfo
                .Builder(binding.aspectRatioLayout, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Aspect ratio layout")
                .build(),
            AdOverlayInfo
                .Builder(binding.surface, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Player surface view")
                .build(),
            AdOverlayInfo
                .Builder(binding.subtitleView, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Player subtitles view")
                .build()
        )
    }

    /**
     * Returns the same bound surface each time, so the player always renders into this one view.
     */
    override val surfaceView: SurfaceView get() {
        return binding.surface
    }

    /**
     * The ratio computed from the new size goes onto the aspect ratio layout, which is also named
     * in the overlay list.
     */
    override fun updateVideoSize(size: VideoSize) {
        binding.aspectRatioLayout.setAspectRatio(calculateAspectRatio(size))
    }

    override val adContainer: FrameLayout get() {
        return binding.adContainer
    }

    /**
     * Returns the overlay view, a different view from the one adContainer returns.
     */
    override fun getAdViewGroup(): FrameLayout {
        return binding.adOverlay
    }
}

/*
 * Hosts a full-screen video by inflating the player view group into this frame. It hands the
 * player its surface and ad container through AmaliaVideoFullscreenViewProvider, and reshapes the
 * aspect-ratio layout whenever the player reports a new video size. The ad controls and subtitle
 * view are exposed so that the surrounding UI can drive them.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.media3.common.VideoSize
import androidx.media3.ui.SubtitleView
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoAdControls
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.util.calculateAspectRatio
import nl.garnolin.mcdpg.amalia.video.modern.ui.databinding.VideoPlayerViewGroupBinding
import nl.garnolin.mcdpg.amalia.video.player.view.AmaliaVideoFullscreenViewProvider

/**
 * The full-screen video's view: the player's surface, subtitles and ad controls, as the inline
 * [nl.garnolin.mcdpg.amalia.video.modern.ui.player.view.VideoPlayerView] has them.
 */
class VideoFullscreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    AmaliaVideoFullscreenViewProvider {

    /**
     * The layout is inflated with this view as the parent, so its views live inside this
     * FrameLayout.
     */
    private val binding = VideoPlayerViewGroupBinding.inflate(LayoutInflater.from(context), this)

    val adControls: VideoAdControls = binding.adControls
    val subtitleView: SubtitleView = binding.subtitleView

    init {
        // Any area the aspect-ratio layout leaves uncovered around the video shows black.
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Each read returns the binding's surface, so the player always renders into the view that was
     * inflated above.
     */
    override val surfaceView: SurfaceView get() = binding.surface

    /**
     * Ads are placed in this container, inside the same view group as the surface.
     */
    override val adContainer: FrameLayout get() = binding.adContainer

    override fun updateVideoSize(size: VideoSize) {
        // Each new video size replaces the ratio the layout keeps, so the surface follows
        // resolution changes during playback.
        binding.aspectRatioLayout.setAspectRatio(calculateAspectRatio(size))
    }
}

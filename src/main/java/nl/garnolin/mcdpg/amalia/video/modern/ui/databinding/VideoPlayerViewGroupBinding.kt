/*
 * Inflates the player merge layout into a given parent. It exposes the aspect ratio frame, video
 * surface, subtitle view, ad container, ad overlay and ad controls, with the parent as the
 * binding's root.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.databinding

import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.SubtitleView
import androidx.viewbinding.ViewBinding
import nl.garnolin.mcdpg.amalia.video.modern.ui.R
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoAdControls

/** View binding of the video_player_view_group layout (a merge layout inflated into its parent). */
class VideoPlayerViewGroupBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    /**
     * Each lookup uses !!, so if the layout lacks any of these ids, building the binding fails
     * with a NullPointerException.
     */
    val aspectRatioLayout: AspectRatioFrameLayout = rootView.findViewById(R.id.aspectRatioLayout)!!
    val surface: SurfaceView = rootView.findViewById(R.id.surface)!!
    val subtitleView: SubtitleView = rootView.findViewById(R.id.subtitleView)!!
    val adContainer: FrameLayout = rootView.findViewById(R.id.adContainer)!!
    val adOverlay: FrameLayout = rootView.findViewById(R.id.adOverlay)!!
    val adControls: VideoAdControls = rootView.findViewById(R.id.adControls)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): VideoPlayerViewGroupBinding {
            // This two-argument inflate attaches the views to the parent, which a merge layout
            // requires.
            inflater.inflate(R.layout.video_player_view_group, parent)
            return VideoPlayerViewGroupBinding(parent)
        }
    }
}

/*
 * Binds the views of a merge layout that is inflated straight into a given parent, so the parent
 * itself serves as the binding's root. Each view is looked up in that parent once, when the
 * binding is built, and a missing id throws right there.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.databinding

import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.viewbinding.ViewBinding
import nl.garnolin.mcdpg.amalia.video.modern.ui.R

/** View binding of the video_render_view_group layout (a merge layout inflated into its parent). */
class VideoRenderViewGroupBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    /**
     * The `!!` turns a missing id into a NullPointerException when the binding is built, not later
     * on first use.
     */
    val aspectRatioLayout: AspectRatioFrameLayout = rootView.findViewById(R.id.aspectRatioLayout)!!
    val surface: SurfaceView = rootView.findViewById(R.id.surface)!!
    val adContainer: FrameLayout = rootView.findViewById(R.id.adContainer)!!
    val adOverlay: FrameLayout = rootView.findViewById(R.id.adOverlay)!!

    /**
     * The root is the caller's parent, not a view made by this binding, because a merge layout has
     * no root of its own.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): VideoRenderViewGroupBinding {
            // Passing the parent attaches the merged children directly to it, which is why the
            // constructor searches the parent.
            inflater.inflate(R.layout.video_render_view_group, parent)
            // The binding must only be built after the inflate call above, or the lookups would
            // find nothing.
            return VideoRenderViewGroupBinding(parent)
        }
    }
}

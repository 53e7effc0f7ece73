/*
 * Inflates the ad controls merge layout into a given parent and looks up its fullscreen,
 * play/pause and volume buttons.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import nl.garnolin.mcdpg.amalia.video.modern.ui.R

/** View binding of the video_ad_controls layout (a merge layout inflated into its parent). */
class VideoAdControlsBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    /**
     * These lookups run when the binding is built and throw if the layout lacks an id.
     */
    val fullscreenButton: ImageView = rootView.findViewById(R.id.fullscreenButton)!!
    val playPauseButton: ImageView = rootView.findViewById(R.id.playPauseButton)!!
    val volumeButton: ImageView = rootView.findViewById(R.id.volumeButton)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): VideoAdControlsBinding {
            // With a merge layout the parent is the root, so the binding wraps the parent itself.
            inflater.inflate(R.layout.video_ad_controls, parent)
            return VideoAdControlsBinding(parent)
        }
    }
}

/*
 * A view binding for the audio player fragment's layout. Its private constructor takes the
 * inflated root FrameLayout, and each property looks up its view by id once, during construction.
 * Instances come only from the inflate functions.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBinding
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar

/** View binding of the mcdpg_fragment_audio_player layout. */
class McdpgFragmentAudioPlayerBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * The !! makes construction throw if any of these ids is missing from the layout, and each
     * type argument must match the view class in the layout, so the layout and these fields must
     * stay in step.
     */
    val backgroundImage: ImageView = rootView.findViewById<ImageView>(R.id.background_image)!!
    val playerDescriptionViewSwitcher: ViewSwitcher = rootView.findViewById<ViewSwitcher>(R.id.player_description_view_switcher)!!
    val minimizeIcon: ImageButton = rootView.findViewById<ImageButton>(R.id.minimize_icon)!!
    val shareIcon: AppCompatImageButton = rootView.findViewById<AppCompatImageButton>(R.id.share_icon)!!
    val thumbnailImage: ImageView = rootView.findViewById<ImageView>(R.id.thumbnail_image)!!
    val title: TextView = rootView.findViewById<TextView>(R.id.title)!!
    val subtitle: TextView = rootView.findViewById<TextView>(R.id.subtitle)!!
    val controlSeekbar: MCDPGSeekbar = rootView.findViewById<MCDPGSeekbar>(R.id.control_seekbar)!!
    val controlPosition: TextView = rootView.findViewById<TextView>(R.id.control_position)!!
    val controlDurationLeft: TextView = rootView.findViewById<TextView>(R.id.control_duration_left)!!
    val liveIndicator: LinearLayout = rootView.findViewById<LinearLayout>(R.id.live_indicator)!!
    val liveIndicatorText: TextView = rootView.findViewById<TextView>(R.id.live_indicator_text)!!
    val controlRewind: ImageButton = rootView.findViewById<ImageButton>(R.id.control_rewind)!!
    val progressContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.progress_container)!!
    val controlPlayPause: ImageButton = rootView.findViewById<ImageButton>(R.id.control_play_pause)!!
    val progress: ProgressBar = rootView.findViewById<ProgressBar>(R.id.progress)!!
    val controlForward: ImageButton = rootView.findViewById<ImageButton>(R.id.control_forward)!!
    /**
     * controlSpeed is a Button, unlike the image-button controls around it.
     */
    val controlSpeed: Button = rootView.findViewById<Button>(R.id.control_speed)!!
    val toDescriptionButton: Button = rootView.findViewById<Button>(R.id.to_description_button)!!
    val toPlayerButton: Button = rootView.findViewById<Button>(R.id.to_player_button)!!
    val descriptionHeader: TextView = rootView.findViewById<TextView>(R.id.description_header)!!
    val description: TextView = rootView.findViewById<TextView>(R.id.description)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates without a parent, so the root tag's layout parameters are not resolved against
         * any parent.
         */
        fun inflate(inflater: LayoutInflater): McdpgFragmentAudioPlayerBinding = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): McdpgFragmentAudioPlayerBinding {
            // Always inflates with attachToParent false so that the returned view is the layout's
            // root, not the parent; attaching is done by hand on the next line.
            val view = inflater.inflate(R.layout.mcdpg_fragment_audio_player, parent, false)
            // With a null parent, passing true for attachToParent does nothing.
            if (attachToParent) parent?.addView(view)
            // The cast throws if the layout's root is not a FrameLayout.
            return McdpgFragmentAudioPlayerBinding(view as FrameLayout)
        }
    }
}

/*
 * Binds the views of a merge layout. inflate attaches the layout's views straight into the given
 * parent, and the binding then finds each view by id in that same parent, which also serves as its
 * root.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar

/** View binding of the mcdpg_view_podcast_single_embed layout (a merge layout inflated into its parent). */
class McdpgViewPodcastSingleEmbedBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    /**
     * Each lookup is forced non-null, so a layout that lacks any of these ids throws when the
     * binding is built, not when the view is first used.
     */
    val image: ImageView = rootView.findViewById(R.id.podcastSingleEmbedImage)!!
    val title: TextView = rootView.findViewById(R.id.podcastSingleEmbedTitle)!!
    val subtitle: TextView = rootView.findViewById(R.id.podcastSingleEmbedSubtitle)!!
    val premiumIcon: ImageView = rootView.findViewById(R.id.podcastSingleEmbedPremiumIcon)!!
    val liveIndicator: TextView = rootView.findViewById(R.id.podcastSingleEmbedLiveIndicator)!!
    val playPauseButton: ImageButton = rootView.findViewById(R.id.podcastSingleEmbedPlayPauseButton)!!
    val loader: ProgressBar = rootView.findViewById(R.id.podcastSingleEmbedLoader)!!
    val seekbar: MCDPGSeekbar = rootView.findViewById(R.id.podcastSingleEmbedSeekbar)!!
    val bookmarkButton: TextView = rootView.findViewById(R.id.podcastSingleEmbedBookmarkButton)!!

    /**
     * The root is the parent passed to inflate, not a view of the layout's own, since a merge
     * layout has no root view.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): McdpgViewPodcastSingleEmbedBinding {
            // With a parent and no attachToRoot argument, the inflated views are added to parent,
            // so the returned view is not needed.
            inflater.inflate(R.layout.mcdpg_view_podcast_single_embed, parent)
            return McdpgViewPodcastSingleEmbedBinding(parent)
        }
    }
}

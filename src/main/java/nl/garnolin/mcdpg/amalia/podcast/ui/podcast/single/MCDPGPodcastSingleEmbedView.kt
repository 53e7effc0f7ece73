/*
 * Wraps an internal podcast embed view in a public FrameLayout and forwards to it: the mcId, an
 * optional hook given each view state with its binding, setup on window attach and cleanup on
 * detach.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastSingleEmbedBinding
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewAndViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewState

/**
 * A view that embeds a single podcast.
 */
class MCDPGPodcastSingleEmbedView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {
        // Fills this frame; it owns the view model and state collection.
        private val delegateView: AmaliaPodcastSingleEmbedViewAndViewModel =
            AmaliaPodcastSingleEmbedViewAndViewModel(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                )
            }

        // region Amalia API
        init {
            super.addView(delegateView)
        }

        var additionalViewUpdates: ((AmaliaPodcastSingleEmbedViewState, McdpgViewPodcastSingleEmbedBinding) -> Unit)? = null
            set(value) {
                field = value
                // Forwarded so the hook runs on later state updates.
                delegateView.additionalViewUpdates = value
            }

        /**
         * Setup and present a podcast single embed view
         *
         * @param mcId id for the podcast to use
         */
        fun setMcId(mcId: String) {
            // A repeated id is ignored; a new id disposes the old view model and builds one at
            // once.
            delegateView.setMcId(mcId)
        }

        // endregion

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Only logs while no mcId is set.
            delegateView.setup()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Cancels collection and disposes the view model; reattaching builds a fresh one.
            delegateView.cleanup("View detached")
        }
    }

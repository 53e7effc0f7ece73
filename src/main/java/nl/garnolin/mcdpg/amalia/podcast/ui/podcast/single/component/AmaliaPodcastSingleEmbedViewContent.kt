/*
 * A vertical LinearLayout that inflates the single-embed layout into itself and writes each view
 * state onto those views. The owner wires the clicks and the seekbar through the setters, then
 * calls updateViewState for every state. A hook set with setAdditionalViewUpdates runs after the
 * built-in updates, so it can override any of them.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.SeekbarListener
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.bind
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastSingleEmbedBinding

/** The views of the single-episode podcast embed, showing each state its view model emits. */
internal class AmaliaPodcastSingleEmbedViewContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: McdpgViewPodcastSingleEmbedBinding

    /**
     * Null by default; passing null to the setter removes a hook set earlier.
     */
    private var additionalViewUpdates: ((AmaliaPodcastSingleEmbedViewState, McdpgViewPodcastSingleEmbedBinding) -> Unit)? = null

    init {
        orientation = VERTICAL
        // Inflating with this view as parent puts the merge layout's views straight into this
        // layout, and binding then finds them here.
        binding = McdpgViewPodcastSingleEmbedBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setAdditionalViewUpdates(updates: ((AmaliaPodcastSingleEmbedViewState, McdpgViewPodcastSingleEmbedBinding) -> Unit)?) {
        additionalViewUpdates = updates
    }

    fun setOnPlayPauseClickListener(onClick: () -> Unit) = binding.playPauseButton.setOnClickListener { onClick() }

    fun setPodcastBookmarkClickListener(onClick: () -> Unit) = binding.bookmarkButton.setOnClickListener { onClick() }

    /**
     * Puts the play image back without a state update; the next updateViewState sets the image
     * again from isPlaying.
     */
    fun resetButtonShape() = binding.playPauseButton.setImageResource(R.drawable.mcdpg_podcast_embed_play)

    fun bindSeekbar(listener: SeekbarListener) = binding.seekbar.bind(listener)

    fun updateViewState(state: AmaliaPodcastSingleEmbedViewState) = with(binding) {
        title.text = state.title
        subtitle.text = state.subtitle
        // A null imageUrl leaves the previous image in place rather than clearing it.
        state.imageUrl?.let(image::loadUrl)
        premiumIcon.setImageResource(state.premiumIcon)
        premiumIcon.visibility = if (state.isPremium) View.VISIBLE else View.GONE
        liveIndicator.text = state.liveIndicatorText
        liveIndicator.visibility = if (state.isLive) View.VISIBLE else View.GONE
        // The image and the spoken label both follow isPlaying, so they always describe the same
        // action.
        playPauseButton.setImageResource(if (state.isPlaying) R.drawable.mcdpg_podcast_embed_pause else R.drawable.mcdpg_podcast_embed_play)
        playPauseButton.contentDescription = context.getString(if (state.isPlaying) R.string.mcdpg_podcast_embed_pause else R.string.mcdpg_podcast_embed_play)
        // The loader shows while buffering or while the auth gate is loading.
        loader.visibility = if (state.isBuffering || state.isAuthGateLoading) View.VISIBLE else View.GONE
        seekbar.isUserSeekAble = state.seekbar.isSeekable
        // A disabled seekbar hides its thumb.
        seekbar.hideThumb(!state.seekbar.isEnabled)
        // maxDuration and bufferedProgress are floats cut to whole longs, so 1500.9f becomes 1500.
        seekbar.max = state.seekbar.maxDuration.toLong()
        seekbar.progress = state.seekbar.position
        seekbar.secondaryProgress = state.seekbar.bufferedProgress.toLong()
        val bookmark = state.bookmarkState
        // No bookmark state hides the button; its text and start drawable are set only when a
        // bookmark state exists.
        bookmarkButton.visibility = if (bookmark == null) View.GONE else View.VISIBLE
        if (bookmark != null) {
            bookmarkButton.text = bookmark.text
            bookmarkButton.setCompoundDrawablesRelativeWithIntrinsicBounds(bookmark.image, 0, 0, 0)
        }
        // The hook gets the same state and this binding after all the built-in updates.
        additionalViewUpdates?.invoke(state, this)
    }
}

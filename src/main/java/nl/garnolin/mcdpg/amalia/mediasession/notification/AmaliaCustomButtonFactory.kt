/*
 * Builds the custom notification buttons for the current content state. Podcast sources get
 * rewind, forward and a speed toggle showing the current playback speed, each mapped through the
 * command button mapper. Every other source type, and a missing source, get no buttons.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.state.ContentState

@UnstableApi
internal class AmaliaCustomButtonFactory(private val commandButtonMapper: AmaliaCommandButtonMapper) {

    /**
     * The list order is the button order: rewind, forward, then speed.
     */
    private fun MutableList<CommandButton>.addPodcastButtons(speed: Float) {
        val actions = listOf(
            AmaliaRewind,
            AmaliaForward,
            AmaliaTogglePlaybackSpeed(speed)
        )
        addAll(actions.map { commandButtonMapper.from(it) })
    }

    /**
     * Returns a new list on each call, empty unless the source is a podcast; dismiss is never
     * among these buttons.
     */
    fun createActions(contentState: ContentState): List<CommandButton> {
        val actions = mutableListOf<CommandButton>()

        // A null media source adds nothing.
        when (val mediaSource: AmaliaMediaSource? = contentState.mediaSource) {
            is MyChannelsPodcastMediaSource,
            is OmnyMediaSource -> {
                // For example, at 1.5x speed the third button shows the 1.5 icon.
                actions.addPodcastButtons(contentState.playbackSpeed)
            }
            is RadioMediaSource -> Unit
            is GameAdMediaSource -> Unit
            is UrlAdMediaSource -> Unit
            is MyChannelsMediaSource -> Unit
            is UrlMediaSource -> Unit
            is ProductionMediaSource -> Unit
            null -> Unit
        }

        return actions
    }
}

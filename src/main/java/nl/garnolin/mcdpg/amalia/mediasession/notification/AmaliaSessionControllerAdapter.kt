/*
 * Connects media session controller callbacks to whichever player manager is currently active.
 * Available commands are filtered so that the system previous and next seek commands are removed
 * while their flags are false, which is their initial value. Media items are rewritten with the
 * active content's title and subtitle. Custom notification button clicks go to the active player
 * manager. updateState pushes a custom layout, built from the content state, onto the session when
 * one exists.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Player.COMMAND_SEEK_TO_NEXT
import androidx.media3.common.Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM
import androidx.media3.common.Player.COMMAND_SEEK_TO_PREVIOUS
import androidx.media3.common.Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryServiceState
import nl.garnolin.mcdpg.amalia.state.ContentState

internal class AmaliaSessionControllerAdapter(
    private val customButtonFactory: AmaliaCustomButtonFactory,
    private val sessionRepository: AmaliaPlayerManagerSessionRepository,
    private val libraryServiceState: AmaliaMediaLibraryServiceState
) {
    /**
     * While false, onGetAvailableCommands removes both previous-seek commands from what
     * controllers are offered.
     */
    private var showSystemPreviousButton = false
    private var showSystemNextButton = false

    /**
     * Yields an empty string when there is no active player manager or any link in its metadata
     * chain is null.
     */
    val controllerTitle: String
        get() = sessionRepository.activePlayerManager.value?.contentState?.metadata?.title ?: ""

    val controllerSubtitle: String
        get() = sessionRepository.activePlayerManager.value?.contentState?.metadata?.subtitle ?: ""

    fun onGetAvailableCommands(commands: Player.Commands): Player.Commands {
        val builder = commands.buildUpon()
        if (!showSystemPreviousButton) {
            builder.remove(COMMAND_SEEK_TO_PREVIOUS)
                .remove(COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
        }

        if (!showSystemNextButton) {
            builder.remove(COMMAND_SEEK_TO_NEXT)
                .remove(COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
        }

        return builder.build()
    }

    /**
     * Null input returns null. Otherwise a copy is built in which title and display title use
     * controllerTitle, and subtitle and artist both use controllerSubtitle.
     */
    fun onGetMediaItem(mediaItem: MediaItem?): MediaItem? {
        if (mediaItem == null) {
            return null
        }

        val metadata = mediaItem.mediaMetadata.buildUpon()
            .setTitle(controllerTitle)
            .setSubtitle(controllerSubtitle)
            .setArtist(controllerSubtitle)
            .setDisplayTitle(controllerTitle)
            .build()

        return mediaItem.buildUpon()
            .setMediaMetadata(metadata)
            .build()
    }

    fun onAmaliaCustomActionClicked(button: AmaliaCustomAction) {
        // The when covers every action type. The speed action's currentSpeed is not passed on; the
        // handler only calls setNextPlaybackSpeed.
        when (button) {
            AmaliaForward -> onForwardClicked()
            AmaliaRewind -> onRewindClicked()
            AmaliaDismiss -> onDismissClicked()
            is AmaliaTogglePlaybackSpeed -> onPlaybackSpeedClicked()
        }
    }

    fun updateState(contentState: ContentState) {
        // Without a session, the layout update is silently dropped.
        val session = libraryServiceState.session ?: return
        session.setCustomLayout(customButtonFactory.createActions(contentState))
    }

    private fun onForwardClicked() {
        withActivePlayerManager {
            it.skipForwards(DEFAULT_FORWARD_OFFSET)
        }
    }

    private fun onRewindClicked() {
        withActivePlayerManager {
            it.skipBackwards(DEFAULT_BACKWARD_OFFSET)
        }
    }

    private fun onDismissClicked() {
        withActivePlayerManager {
            it.release()
        }
    }

    private fun onPlaybackSpeedClicked() {
        withActivePlayerManager {
            it.setNextPlaybackSpeed()
        }
    }

    /**
     * Click handlers do nothing if no player manager is active at the moment of the click.
     */
    private fun withActivePlayerManager(block: (PlayerManager) -> Unit) {
        sessionRepository.activePlayerManager.value?.let(block)
    }

    companion object {
        /**
         * Passed as-is to skipForwards and skipBackwards, so forward jumps three times as far as
         * rewind.
         */
        private const val DEFAULT_FORWARD_OFFSET = 30_000L
        private const val DEFAULT_BACKWARD_OFFSET = 10_000L
    }
}

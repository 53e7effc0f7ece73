/*
 * Serves as the media library session's callback. Connection setup and custom commands are handled
 * here, while every browse, search and item-adding call goes to an optional delegate and falls
 * back to the media3 default when none is set. The registry's actions, turned into session
 * commands by the button mapper, decide which custom commands a controller may send. A command
 * that arrives is turned back into an action through AmaliaCustomAction.fromSessionCommand and
 * handed to the controller adapter.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCommandButtonMapper
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomAction
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomActionRegistry
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaSessionControllerAdapter

/**
 * Callback of the media library session: accepts the custom notification commands and hands them
 * to the controller adapter; the library calls (browse, search, play from a controller) go to the
 * delegate a module sets, such as the car module's.
 */
internal class AmaliaLibraryCallbackForwarder(
    private val controllerAdapter: AmaliaSessionControllerAdapter,
    private val customActionRegistry: AmaliaCustomActionRegistry,
    private val commandButtonMapper: AmaliaCommandButtonMapper,
) : MediaLibrarySession.Callback {

    /**
     * Null until a module sets one. Each library call reads it at call time, so a delegate set
     * after the session exists still takes effect, and a later set replaces the earlier delegate.
     */
    private var callbackDelegate: MediaLibrarySession.Callback? = null

    fun setCallbackDelegate(delegate: MediaLibrarySession.Callback) {
        callbackDelegate = delegate
    }

    /**
     * Connection and custom commands are never delegated, so the custom actions stay available
     * whatever delegate is set.
     */
    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        // Starts from media3's default session and library commands, so standard playback and
        // browsing stay allowed.
        val sessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
        // Actions whose mapped button has no session command are skipped. media3 rejects a custom
        // command outside the granted set, so an action left out here never reaches
        // onCustomCommand.
        customActionRegistry.actions.forEach { action -> commandButtonMapper.from(action).sessionCommand?.let(sessionCommands::add) }
        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(sessionCommands.build())
            .build()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // The args bundle is not read; the action is identified from the command alone.
        controllerAdapter.onAmaliaCustomActionClicked(AmaliaCustomAction.fromSessionCommand(customCommand))
        // Success is returned at once, whatever the adapter does with the action.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    /**
     * Each library call below follows the same pattern: it returns the delegate's result when a
     * delegate is set, and media3's default implementation otherwise.
     */
    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> =
        callbackDelegate?.onGetLibraryRoot(session, browser, params) ?: super.onGetLibraryRoot(session, browser, params)

    override fun onGetItem(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        mediaId: String,
    ): ListenableFuture<LibraryResult<MediaItem>> =
        callbackDelegate?.onGetItem(session, browser, mediaId) ?: super.onGetItem(session, browser, mediaId)

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> =
        callbackDelegate?.onGetChildren(session, browser, parentId, page, pageSize, params)
            ?: super.onGetChildren(session, browser, parentId, page, pageSize, params)

    override fun onSearch(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<Void>> =
        callbackDelegate?.onSearch(session, browser, query, params) ?: super.onSearch(session, browser, query, params)

    override fun onGetSearchResult(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> =
        callbackDelegate?.onGetSearchResult(session, browser, query, page, pageSize, params)
            ?: super.onGetSearchResult(session, browser, query, page, pageSize, params)

    /**
     * Items a controller asks to play arrive here; without a delegate, media3's default handling
     * decides the result.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> =
        callbackDelegate?.onAddMediaItems(mediaSession, controller, mediaItems)
            ?: super.onAddMediaItems(mediaSession, controller, mediaItems)
}

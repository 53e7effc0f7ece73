package nl.garnolin.mcdpg.amalia.car.ui.browser

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchHistoryUsecase
import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastUsecase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

/**
 * The media library as a car (Android Auto) sees it: the root holds the podcast episodes listened
 * to lately, a voice search finds one of them by its title (the latest one for an empty query), and
 * a chosen episode plays on the session's player.
 */
internal class CarMediaLibraryCallback(
    private val getHistory: GetMediaHistoryUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
    private val search: SearchHistoryUsecase,
    private val getPodcast: AmaliaGetPodcastUsecase,
    private val player: MediaSessionPlayerManagerForwarder,
    mainDispatcher: CoroutineDispatcher,
) : MediaLibrarySession.Callback {
    private val scope = CoroutineScope(mainDispatcher)
    private val searchResults = mutableMapOf<String, List<MediaItem>>()

    private fun <T> future(block: suspend () -> T): ListenableFuture<T> =
        SettableFuture.create<T>().also { result ->
            scope.launch { runCatching { block() }.onSuccess(result::set).onFailure(result::setException) }
        }

    private suspend fun recentEpisodes(): List<MediaItem> = when (val history = getHistory()) {
        is AmaliaResult.Success -> filterPodcasts.filterHistory(history.value).map { item ->
            playable(item.mediaId, item.title, item.subtitle, item.poster)
        }
        is AmaliaResult.Failure -> emptyList()
    }

    /** The episode with [id] as a playable item that streams its audio, or null when it can't be had. */
    private suspend fun episode(id: String): MediaItem? = when (val result = getPodcast(id)) {
        is AmaliaResult.Success -> with(result.value.podcastEpisode) {
            playable(id, title, podcastTitle, imageUrl).buildUpon().setUri(audioUrl).build()
        }
        is AmaliaResult.Failure -> null
    }

    private fun playable(id: String, title: String?, subtitle: String?, image: String?): MediaItem =
        MediaItem.Builder().setMediaId(id).setMediaMetadata(
            MediaMetadata.Builder().setTitle(title).setArtist(subtitle).setArtworkUri(image?.takeIf { it.isNotEmpty() }?.let(Uri::parse))
                .setIsBrowsable(false).setIsPlayable(true).setMediaType(MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE).build(),
        ).build()

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> {
        val root = MediaItem.Builder().setMediaId(ROOT).setMediaMetadata(
            MediaMetadata.Builder().setIsBrowsable(true).setIsPlayable(false).setMediaType(MediaMetadata.MEDIA_TYPE_FOLDER_PODCASTS).build(),
        ).build()
        return SettableFuture.create<LibraryResult<MediaItem>>().apply { set(LibraryResult.ofItem(root, params)) }
    }

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = future {
        if (parentId != ROOT) {
            LibraryResult.ofError(LibraryResult.RESULT_ERROR_BAD_VALUE)
        } else {
            LibraryResult.ofItemList(recentEpisodes().drop(page * pageSize).take(pageSize), params)
        }
    }

    override fun onGetItem(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        mediaId: String,
    ): ListenableFuture<LibraryResult<MediaItem>> = future {
        episode(mediaId)?.let { LibraryResult.ofItem(it, null) } ?: LibraryResult.ofError(LibraryResult.RESULT_ERROR_BAD_VALUE)
    }

    override fun onSearch(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<Void>> = future {
        val found = listOfNotNull(search.findMediaId(query)?.let { episode(it) })
        searchResults[query] = found
        session.notifySearchResultChanged(browser, query, found.size, params)
        LibraryResult.ofVoid()
    }

    override fun onGetSearchResult(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = future {
        val found = searchResults[query] ?: listOfNotNull(search.findMediaId(query)?.let { episode(it) })
        LibraryResult.ofItemList(found.drop(page * pageSize).take(pageSize), params)
    }

    /**
     * The chosen episode plays through the SDK's player: its source, set up as a resumed one (in the
     * background, from where it was left, on its own once fetched), is set on the session's player manager.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> = future {
        val episodes = mediaItems.mapNotNull { episode(it.mediaId) }
        episodes.firstOrNull()?.let { player.setAmaliaMediaSource(MyChannelsPodcastMediaSource.Factory().create(it.mediaId).apply { playbackOptions.autoPlay = true }) }
        episodes.toMutableList()
    }

    private companion object {
        const val ROOT = "/"
    }
}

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
import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.car.R
import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchUsecase
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarTracking
import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastUsecase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

/**
 * The media library as a car (Android Auto) sees it: the root holds the podcast episodes listened
 * to lately, a voice search finds one of them by its title (the latest one for an empty query), else
 * one of the podcasts' latest episodes, else a station of the radio tab, and a chosen item plays on the session's player; a voice
 * action (play from search) plays what the search finds. With the radio tab ([radioTab], the car
 * module's RadioTab feature) the root holds two tabs instead: the podcast episodes, and the radio
 * stations listened to lately (from the same history), whose stream a chosen station plays. The
 * views shown, the searches and the items chosen from a list go to [tracking].
 */
internal class CarMediaLibraryCallback(
    private val getHistory: GetMediaHistoryUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
    private val search: SearchUsecase,
    private val getPodcast: AmaliaGetPodcastUsecase,
    private val player: MediaSessionPlayerManagerForwarder,
    mainDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val radioTab: Boolean,
    private val tracking: CarTracking,
) : MediaLibrarySession.Callback {
    private val scope = CoroutineScope(mainDispatcher)
    private val searchResults = mutableMapOf<String, List<MediaItem>>()
    private val browsed = mutableMapOf<String, List<MediaItem>>()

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

    /** The radio stations of the history, each under its history key, streaming its id (a station's id is its stream, as resumption has it). */
    private suspend fun recentStations(): List<MediaItem> = ((getHistory() as? AmaliaResult.Success)?.value.orEmpty())
        .filter { radioTab && it.sourceType == RadioMediaSource.TYPE }
        .map { playable(it.key, it.title, it.subtitle, it.poster, MediaMetadata.MEDIA_TYPE_RADIO_STATION).buildUpon().setUri(it.mediaId).build() }

    private suspend fun item(id: String): MediaItem? = recentStations().find { it.mediaId == id } ?: episode(id)

    /** What a voice query finds of what the tabs list: the podcast search's episode, else a station of the radio tab whose title holds the query. */
    private suspend fun find(query: String?): MediaItem? = search.findMediaId(query)?.let { episode(it) }
        ?: recentStations().firstOrNull { it.mediaMetadata.title.toString().contains(query.orEmpty(), ignoreCase = true) }

    private fun source(item: MediaItem): AmaliaMediaSource = with(item.mediaMetadata) {
        if (mediaType == MediaMetadata.MEDIA_TYPE_RADIO_STATION) {
            RadioMediaSource.Factory().create(title.toString(), item.localConfiguration!!.uri.toString(), artworkUri?.toString().orEmpty())
        } else {
            MyChannelsPodcastMediaSource.Factory().create(item.mediaId)
        }
    }

    private fun tab(id: String, title: Int): MediaItem = MediaItem.Builder().setMediaId(id).setMediaMetadata(
        MediaMetadata.Builder().setTitle(context.getString(title)).setIsBrowsable(true).setIsPlayable(false).setMediaType(MediaMetadata.MEDIA_TYPE_FOLDER_MIXED).build(),
    ).build()

    /** The episode with [id] as a playable item that streams its audio, or null when it can't be had. */
    private suspend fun episode(id: String): MediaItem? = when (val result = getPodcast(id)) {
        is AmaliaResult.Success -> with(result.value.podcastEpisode) {
            playable(id, title, podcastTitle, imageUrl).buildUpon().setUri(audioUrl).build()
        }
        is AmaliaResult.Failure -> null
    }

    private fun playable(id: String, title: String?, subtitle: String?, image: String?, type: Int = MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE): MediaItem =
        MediaItem.Builder().setMediaId(id).setMediaMetadata(
            MediaMetadata.Builder().setTitle(title).setArtist(subtitle).setArtworkUri(image?.takeIf { it.isNotEmpty() }?.let(Uri::parse))
                .setIsBrowsable(false).setIsPlayable(true).setMediaType(type).build(),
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
        val children = when {
            parentId == ROOT && radioTab -> listOf(tab(PODCASTS, R.string.mcdpg_car_tab_podcasts), tab(RADIO, R.string.mcdpg_car_tab_radio))
            parentId == ROOT || parentId == PODCASTS -> recentEpisodes()
            parentId == RADIO -> recentStations()
            else -> null
        }
        children?.let {
            browsed[parentId] = it
            tracking.onRouteChanged(parentId)
            LibraryResult.ofItemList(it.drop(page * pageSize).take(pageSize), params)
        }
            ?: LibraryResult.ofError(LibraryResult.RESULT_ERROR_BAD_VALUE)
    }

    override fun onGetItem(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        mediaId: String,
    ): ListenableFuture<LibraryResult<MediaItem>> = future {
        item(mediaId)?.let { LibraryResult.ofItem(it, null) } ?: LibraryResult.ofError(LibraryResult.RESULT_ERROR_BAD_VALUE)
    }

    override fun onSearch(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<Void>> = future {
        tracking.onSearch(query)
        val found = listOfNotNull(find(query))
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
        val found = searchResults[query] ?: listOfNotNull(find(query))
        LibraryResult.ofItemList(found.drop(page * pageSize).take(pageSize), params)
    }

    /**
     * The chosen episode or station plays through the SDK's player: its source, set up as a resumed one
     * (in the background, on its own once fetched; an episode from where it was left), is set on the session's player manager.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> = future {
        val chosen = mediaItems.mapNotNull { requested ->
            val query = requested.requestMetadata.searchQuery
            if (query == null) item(requested.mediaId) else find(query.also(tracking::onSearch))
        }
        chosen.firstOrNull()?.let { played ->
            browsed.entries.firstOrNull { (_, items) -> items.any { it.mediaId == played.mediaId } }?.let { (list, items) ->
                tracking.onListItemClicked(played.mediaId, items.indexOfFirst { it.mediaId == played.mediaId }, list, items.size)
            }
            player.setAmaliaMediaSource(source(played).apply { playbackOptions.autoPlay = true })
        }
        chosen.toMutableList()
    }

    companion object {
        const val ROOT = "/"
        const val PODCASTS = "/podcasts"
        const val RADIO = "/radio"
    }
}

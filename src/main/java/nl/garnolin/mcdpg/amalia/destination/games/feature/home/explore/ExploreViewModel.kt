/*
 * Keeps the explore page's state as one map from each list's type to its HomeListState, and starts
 * every load on creation and on each refresh. Each fetch runs on the IO dispatcher, and the state
 * is written back on the main dispatcher. Recently played waits until the stored game ids are read
 * and loads only when there are some. List and news clicks become analytics events with 1-based
 * positions.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlin.reflect.KClass

/**
 * Loads the home's lists side by side, each shown loading until its answer comes; a list that fails
 * is reported and raises the error the page offers a retry for.
 */
class ExploreViewModel internal constructor(
    private val repository: AmaliaGamesDestinationRepository,
    private val recentlyPlayedDao: GamePublicationRecentlyPlayedDao,
    private val eventFactory: GamesDestinationAnalyticsEventFactory,
    private val trackingDispatcher: GamesDestinationTrackingDispatcher,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Compose state, so the page recomposes on each write; it starts with every list in its
     * loading or idle state.
     */
    internal var viewState by mutableStateOf(ExploreViewState(loadingLists))
        private set

    init {
        // Loads start as soon as the view model is made.
        refresh()
    }

    fun refresh() {
        // Replaces the whole state, so lists that are already Ready show as loading again and the
        // previous error is not kept.
        viewState = ExploreViewState(loadingLists)
        viewModelScope.launch(mainDispatcher) {
            // Each of the four server lists loads in its own child coroutine, so a slow list does
            // not delay the others.
            launch { load(Explore.Featured::class, { repository.getFeatured() }) { Explore.Featured.Ready(it) } }
            launch { load(Explore.Bundles::class, { repository.getShortBundles() }) { Explore.Bundles.Ready(it) } }
            launch { load(Explore.Playlists::class, { repository.getPlaylists() }) { Explore.Playlists.Ready(it) } }
            launch { load(Explore.News::class, { repository.getNews() }) { Explore.News.Ready(it) } }
            // Reads the stored ids on IO while the four loads run; recently played cannot start
            // before this returns.
            val gameIds = withContext(ioDispatcher) { recentlyPlayedDao.getGameIds() }
            // With no stored ids the list stays Idle and no fetch is made; with three ids it shows
            // Loading(3) before the fetch.
            if (gameIds.isNotEmpty()) {
                setList(Explore.RecentlyPlayed::class, Explore.RecentlyPlayed.Loading(gameIds.size))
                load(Explore.RecentlyPlayed::class, { repository.getRecentlyPlayedOptions(gameIds) }) { Explore.RecentlyPlayed.Ready(it) }
            }
        }
    }

    /**
     * Fetches one list on IO, then, back on the caller's dispatcher, either stores the ready state
     * under its key or reports the failure and sets it as the page error; a failed list keeps its
     * loading state.
     */
    private suspend fun <T> load(list: KClass<out Explore>, fetch: suspend () -> AmaliaResult<ImmutableList<T>>, ready: (ImmutableList<T>) -> Explore) {
        when (val result = withContext(ioDispatcher) { fetch() }) {
            is AmaliaResult.Success -> setList(list, ready(result.value))
            is AmaliaResult.Failure -> {
                // The exception is reported on IO before the page sees the error.
                withContext(ioDispatcher) { gamesReporting.reportException(result.e) }
                // Only one error is held, so a later failure replaces an earlier one that was not
                // yet consumed.
                viewState = viewState.copy(error = result.e)
            }
        }
    }

    private fun setList(list: KClass<out Explore>, state: Explore) {
        // Puts the new state under the list's existing key, replacing only that value, so the
        // order set by loadingLists holds.
        viewState = viewState.copy(lists = viewState.lists.toPersistentMap().put(list, state))
    }

    fun onErrorConsumed(e: Throwable) {
        // Clears the error only if it is still the one the page handled, so a newer error that
        // arrived in the meantime stays shown.
        if (viewState.error == e) viewState = viewState.copy(error = null)
    }

    fun trackGameClick(event: GameClickEvent) {
        // Analytics positions are 1-based: indexInList 0 is sent as position 1.
        val props = GamesDestinationTeaserClickProps(event.indexInList + 1, event.gameId)
        // Picks the event by list type; Featured, Playlist and Bundle also send their list's slug.
        val analyticsEvent = when (val type = event.trackingListType) {
            is TrackingListType.Featured -> eventFactory.createHomePageFeaturedItemClickEvent(props, type.slug)
            is TrackingListType.Playlist -> eventFactory.createHomePagePlaylistItemClickEvent(props, type.slug)
            is TrackingListType.Bundle -> eventFactory.createHomePageBundleItemClickEvent(props, type.slug)
            TrackingListType.RecentlyPlayed -> eventFactory.createHomePageRecentlyPlayedTeaserClickEvent(props)
            // News clicks that arrive as game clicks send the game id, while trackNewsItemClick
            // sends the item's url.
            TrackingListType.NewsList -> eventFactory.createHomePageNewsTeaserClickEvent(props)
        }
        trackingDispatcher.dispatch(analyticsEvent)
    }

    fun trackNewsItemClick(event: NewsItemClickEvent) {
        // Uses the same 1-based position as game clicks, with the url in the place where game
        // clicks pass the game id.
        trackingDispatcher.dispatch(eventFactory.createHomePageNewsTeaserClickEvent(GamesDestinationTeaserClickProps(event.index + 1, event.url)))
    }

    /**
     * loadingLists is immutable, so every instance and every refresh can reuse the same map.
     */
    private companion object {
        /** The order the page shows its lists in; recently played stays hidden until the user has played. */
        val loadingLists = persistentMapOf<KClass<out Explore>, Explore>(
            Explore.Featured::class to Explore.Featured.Loading,
            Explore.RecentlyPlayed::class to Explore.RecentlyPlayed.Idle,
            Explore.Bundles::class to Explore.Bundles.Loading,
            Explore.Playlists::class to Explore.Playlists.Loading,
            Explore.News::class to Explore.News.Loading,
        )
    }
}

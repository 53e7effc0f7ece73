/*
 * Renders the Explore tab as one vertically scrolling list built from a map of section states
 * keyed by their class. Before the list is built, the playlists state is looked up once and
 * resolved to skeleton data, ready items or an empty list, so that the playlists pager can be
 * sized. Each section's click callback is rewrapped into a GameClickEvent that carries the
 * tracking list type of that section. Each emission of the scrollToTop flow jumps the list back to
 * its first item. The preview renders the page with no sections and a flow that emits nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles.gameBundlesItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured.featuredColumnSwimlanes
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news.newsColumn
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.PlaylistsSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.playlistsItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed.recentlyPlayedSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreview
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType
import kotlin.reflect.KClass

/**
 * Sections are drawn in the map's iteration order. The map holds at most one state per key.
 */
@Composable
internal fun ExplorePageContent(
    lists: ImmutableMap<KClass<out HomeListState.Explore>, HomeListState.Explore>,
    scrollToTop: Flow<Unit>,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
) {
    val themeData = LocalThemeData.current
    val material = themeData.material

    val playlistsListKlass = HomeListState.Explore.Playlists::class
    // The lookup uses the Playlists base class as key, so it only finds a state stored under that
    // exact key, not one stored under the Ready or Loading class.
    val playlistsState =
        lists[playlistsListKlass] as? HomeListState.Explore.Playlists
    // A Loading state shows placeholder playlists and a Ready state shows its items. A missing key
    // gives null, which yields an empty list and a pager with zero pages.
    val playlists = when (playlistsState) {
        is HomeListState.Explore.Playlists.Loading -> PlaylistsSkeletonData.playlists
        is HomeListState.Explore.Playlists.Ready -> playlistsState.items
        null -> persistentListOf()
    }

    // Scrolled back to the top whenever scrollToTop emits
    val listState = rememberLazyListState()

    // State of the playlists pager
    val playlistPagerState = rememberPagerState {
        // The pager's page count equals the number of resolved playlists, so while loading it
        // matches the size of the skeleton data.
        playlists.size
    }

    // Because the effect is keyed on Unit, it starts once and collects the first flow passed in
    // for as long as this composable stays in composition.
    LaunchedEffect(Unit) {
        scrollToTop.collect {
            // Jumps straight to the first item without animation. For example, three emissions
            // give three jumps.
            listState.scrollToItem(0)
        }
    }

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // These are the playlist-specific theme values, which are handed to the playlists section
        // further down.
        val homePlaylists = LocalThemeData.current.homePlaylists

        LazyColumn(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .background(material.colors.background),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each entry emits its own block of lazy items. If a new subtype were added, the when
            // below would need a matching branch to stay exhaustive.
            for (featureGroup in lists.values) {
                when (featureGroup) {
                    is HomeListState.Explore.Featured -> {
                        // Featured clicks keep their game id and index, and are tagged with the
                        // slug of the featured list they came from.
                        featuredColumnSwimlanes(
                            featured = featureGroup
                        ) { gameClickEvent ->
                            onGameClick(
                                GameClickEvent(
                                    gameId = gameClickEvent.gameId,
                                    indexInList = gameClickEvent.indexInList,
                                    trackingListType = TrackingListType.Featured(gameClickEvent.featuredListSlug)
                                )
                            )
                        }
                    }

                    is HomeListState.Explore.Bundles -> {
                        // A "more items" click is forwarded unchanged as a BundleClickEvent. The
                        // decorator does nothing, so no extra content is added around the bundle
                        // items.
                        gameBundlesItems(
                            bundles = featureGroup,
                            onMoreItemsClick = onBundleClick,
                            onGameClick = { gameClickEvent ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = gameClickEvent.gameId,
                                        indexInList = gameClickEvent.indexInList,
                                        trackingListType = TrackingListType.Bundle(gameClickEvent.bundleListSlug)
                                    )
                                )
                            },
                            decorator = { _, _ -> }
                        )
                    }
                    is HomeListState.Explore.Playlists -> {
                        // This branch reads the precomputed playlists and playlistsState rather
                        // than featureGroup. The skeleton flag is true only when the looked-up
                        // state is Loading.
                        playlistsItems(
                            playlistPagerState = playlistPagerState,
                            playlists = playlists,
                            showAsSkeleton = playlistsState is HomeListState.Explore.Playlists.Loading,
                            onGameClick = { gameClickEvent ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = gameClickEvent.gameId,
                                        indexInList = gameClickEvent.indexInList,
                                        trackingListType = TrackingListType.Playlist(gameClickEvent.playlistSlug)
                                    )
                                )
                            },
                            themeData = homePlaylists
                        )
                    }
                    is HomeListState.Explore.News -> {
                        // Unlike the other sections, news clicks are passed through as
                        // NewsItemClickEvent without rewrapping.
                        val newsListData = featureGroup

                        newsColumn(newsItems = newsListData, onNewsItemClick)
                    }

                    is HomeListState.Explore.RecentlyPlayed -> {
                        // Recently played clicks carry no slug, so the tracking type is the fixed
                        // RecentlyPlayed value.
                        val listData = featureGroup
                        recentlyPlayedSwimlane(
                            recentlyPlayed = listData,
                            { gameClickEvent ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = gameClickEvent.gameId,
                                        indexInList = gameClickEvent.indexInList,
                                        trackingListType = TrackingListType.RecentlyPlayed
                                    )
                                )
                            }
                        )
                    }
                }
            }

            // Adds 80dp of empty space after the last section. This spacer is present even when
            // the map is empty.
            item {
                Box(
                    modifier =
                        Modifier.Companion
                            .fillMaxWidth()
                            .padding(bottom = 80.dp)
                )
            }
        }
    }
}

/**
 * The preview is rendered once for each screen configuration supplied by the provider.
 */
@ScreenConfigPreview
@Composable
fun PreviewHomePageContent(
    @PreviewParameter(ScreenConfigPreviewProvider::class) config: ScreenConfigPreviewProvider.Config
) {
    PreviewRoot(isDarkTheme = config.isDarkTheme) {
        // With an empty map, only the bottom spacer is drawn and the pager has zero pages.
        // flowOf() completes right away, so the scroll collector ends without scrolling, and all
        // three click handlers do nothing.
        ExplorePageContent(persistentMapOf(), flowOf(), { }, { }, { })
    }
}

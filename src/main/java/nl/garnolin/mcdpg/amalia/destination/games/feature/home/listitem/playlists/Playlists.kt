/*
 * Adds a playlists section to a lazy list: a title row, a pinned carousel for choosing a playlist,
 * and a horizontal pager with one page of game rows per playlist. The caller creates the
 * PagerState and passes the same state to the carousel and the pager. The state's page count must
 * match the playlists list. A tapped game travels up from its row as a PlaylistsGameClickEvent
 * carrying the game id, its position and the playlist slug. Two preview functions render the
 * section, one with mock playlists and one with an empty list in skeleton mode.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel.SelectListCarousel
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData

/**
 * Renders one row per game, with a divider between rows. Taps are dropped while the rows are shown
 * as skeletons.
 */
@Composable
private fun PlaylistItems(
    list: ImmutableList<GameListItem>,
    onGameClick: (Int, String) -> Unit,
    horizontalPadding: Dp,
    showAsSkeleton: Boolean,
) {
    // A plain Column, not a lazy list, because it is drawn inside an item of the caller's
    // LazyColumn. A nested vertical lazy list there would get unbounded height.
    Column(
        modifier = Modifier,
    ) {
        list.forEachIndexed { index, item ->
            CommonGameListItem(
                item = item,
                themeData = LocalThemeData.current.gameItem,
                onItemClick = {
                    if (!showAsSkeleton) {
                        // The index is the position within this playlist only. For example, the
                        // third game reports 2, whichever page it is on.
                        onGameClick(index, item.gameId)
                    }
                },
                horizontalPadding = horizontalPadding,
                modifier = Modifier.testTag("PlaylistGameListItem"),
                showAsSkeleton = showAsSkeleton,
            )
            // The check compares items by equality, not by index, so an earlier item equal to the
            // last one also gets no divider. On an empty list the loop body never runs, so last()
            // is not reached.
            if (list.last() != item) {
                ListItemDivider()
            }
        }
    }
}

/**
 * Preview with the mock playlists and skeleton mode off. The click callback does nothing.
 */
@Composable
fun PreviewPlaylists(isDarkTheme: Boolean) =
    GamesDestinationMockData.playlists.let { playlists ->
        PreviewRoot(isDarkTheme) {
            // The page count is a lambda read from the same list the pager indexes, so the two
            // stay in step.
            val playlistPagerState =
                rememberPagerState(
                    pageCount = { playlists.size },
                )
            LazyColumn {
                playlistsItems(
                    playlistPagerState = playlistPagerState,
                    playlists = playlists,
                    showAsSkeleton = false,
                    onGameClick = {},
                    themeData =
                        HomePlaylistsThemeData(
                            dimensions =
                                HomePlaylistsThemeData.Dimensions(
                                    0.8f,
                                    20,
                                ),
                        ),
                )
            }
        }
    }

/**
 * Skeleton preview with no playlists. The pager has zero pages, so only the title and the carousel
 * are composed.
 */
@Composable
fun PreviewPlaylistsSkeleton(isDarkTheme: Boolean) =
    persistentListOf<GameList>().let { list ->
        PreviewRoot(isDarkTheme) {
            val playlistPagerState =
                rememberPagerState(
                    pageCount = { list.size },
                )
            LazyColumn {
                playlistsItems(
                    playlistPagerState = playlistPagerState,
                    playlists = list,
                    showAsSkeleton = true,
                    onGameClick = {},
                    themeData =
                        HomePlaylistsThemeData(
                            dimensions =
                                HomePlaylistsThemeData.Dimensions(
                                    0.8f,
                                    20,
                                ),
                        ),
                )
            }
        }
    }

/**
 * The opt-in is needed for stickyHeader, which is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.playlistsItems(
    playlistPagerState: PagerState,
    playlists: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (PlaylistsGameClickEvent) -> Unit,
    themeData: HomePlaylistsThemeData,
) {
    // The same width fraction is applied to the title, the carousel and the pager, so the three
    // stay aligned.
    val widthFraction = themeData.dimensions.widthFraction
    item {
        Text(
            text = provideString(StringKey.Destination.Game.PlaylistsHeader),
            modifier =
                Modifier
                    .fillMaxWidth(widthFraction)
                    .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                    .padding(
                        top = 20.dp,
                        bottom = 5.dp,
                    ),
            style = LocalThemeData.current.section.textStyles.title,
        )
    }
    // The carousel stays pinned at the top while the game rows scroll beneath it. The background
    // fill keeps those rows from showing through it.
    stickyHeader {
        SelectListCarousel(
            playlistPagerState = playlistPagerState,
            playlists = playlists,
            showAsSkeleton = showAsSkeleton,
            modifier =
                Modifier
                    .fillMaxWidth(widthFraction)
                    .background(color = LocalThemeData.current.material.colors.background)
                    .padding(vertical = 20.dp),
        )
    }
    // The whole pager is a single lazy item. User swiping is disabled, so the page changes only
    // when code moves the shared state. If the state's page count exceeds playlists.size,
    // playlists[index] throws.
    item {
        HorizontalPager(
            state = playlistPagerState,
            modifier = Modifier.fillMaxWidth(widthFraction).wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
        ) { index ->
            val playlist = playlists[index]
            // Turns the row's (index, gameId) pair into a PlaylistsGameClickEvent, adding the slug
            // of the playlist on this page.
            PlaylistItems(
                list = playlist.items,
                onGameClick = { gameIndex, gameId ->
                    onGameClick(PlaylistsGameClickEvent(gameId, gameIndex, playlist.trackingVariables.slug))
                },
                horizontalPadding = themeData.dimensions.horizontalPaddingDp.dp,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

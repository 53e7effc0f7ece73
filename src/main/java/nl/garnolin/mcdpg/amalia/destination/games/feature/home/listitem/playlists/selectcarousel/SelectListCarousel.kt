/*
 * Shows a horizontal row of chips, one per playlist, that both follows and drives a pager. A chip
 * is highlighted when its list index equals the pager's current page, and tapping it animates the
 * pager to that page. The preview builds a pager state sized to the mock playlists and passes both
 * in.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
fun PreviewSelectListCarousel(
    isDarkTheme: Boolean,
) {
    GamesDestinationMockData.playlists.apply {
        PreviewRoot(isDarkTheme = isDarkTheme) {
            // Starts at page 0 with no offset; the page count lambda uses the outer list size,
            // since this@apply names the playlists list rather than the preview scope.
            val playlistPagerState = rememberPagerState(0, 0f) { this@apply.size }
            SelectListCarousel(playlistPagerState = playlistPagerState, playlists = this@apply)
        }
    }
}

@Composable
fun SelectListCarousel(
    playlistPagerState: PagerState,
    playlists: List<GameList>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Scope is bound to the composition, so a running page animation is cancelled when this
    // carousel leaves.
    val scope = rememberCoroutineScope()
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 15.dp),
    ) {
        items(
            items = playlists,
        ) { playlist ->
            val itemId = playlists.indexOf(element = playlist)
            SelectableChip(
                text = playlist.title,
                isSelected = itemId == playlistPagerState.currentPage,
                modifier = Modifier.padding(horizontal = 5.dp),
                showAsSkeleton = showAsSkeleton,
                onClick = { scope.launch { playlistPagerState.animateScrollToPage(itemId) } },
            )
        }
    }
}

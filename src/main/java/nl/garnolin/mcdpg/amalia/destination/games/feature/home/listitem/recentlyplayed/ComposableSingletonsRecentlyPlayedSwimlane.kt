/*
 * Holds two composable lambdas that each put a recentlyPlayedSwimlane inside a LazyColumn. Each
 * passes a Ready state built from GamesDestinationMockData.recentlyPlayedOptionItems and a click
 * handler that does nothing. They differ only in how many items that state carries: the whole
 * list, or just its first entry.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal val recentlyPlayedSwimlaneLambda_1: @Composable () -> Unit = {
    LazyColumn {
        recentlyPlayedSwimlane(
            recentlyPlayed = HomeListState.Explore.RecentlyPlayed.Ready(
                items = GamesDestinationMockData.recentlyPlayedOptionItems,
            ),
            onGameClick = {},
        )
    }
}
internal val recentlyPlayedSwimlaneLambda_2: @Composable () -> Unit = {
    LazyColumn {
        // take(1) keeps at most one item and gives an empty list instead of throwing when the
        // source is empty.
        recentlyPlayedSwimlane(
            recentlyPlayed = HomeListState.Explore.RecentlyPlayed.Ready(
                items = GamesDestinationMockData.recentlyPlayedOptionItems.take(1).toImmutableList(),
            ),
            onGameClick = {},
        )
    }
}

/*
 * Holds two composable lambdas that each render featuredColumnSwimlanes inside a LazyColumn with
 * an empty callback: one gets the Ready state built from GamesDestinationMockData.featured, the
 * other the Loading state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal object ComposableSingletonsFeaturedColumnKt {
    internal var lambda1: @Composable (() -> Unit) = {
        LazyColumn(content = {
            featuredColumnSwimlanes(
                HomeListState.Explore.Featured.Ready(GamesDestinationMockData.featured),
                {})
        })
    }
    /**
     * Loading takes no data, so this lambda renders the column with no featured swimlanes
     * supplied.
     */
    internal var lambda2: @Composable (() -> Unit) = {
        LazyColumn(content = {
            featuredColumnSwimlanes(
                HomeListState.Explore.Featured.Loading,
                {})
        })
    }
}

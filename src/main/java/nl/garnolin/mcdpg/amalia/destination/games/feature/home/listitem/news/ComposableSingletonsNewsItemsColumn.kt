/*
 * Holds a composable lambda that shows the news column in a full-width LazyColumn. The column gets
 * a ready news state built from GamesDestinationMockData.newsItems, with an empty lambda as its
 * second argument.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * Static singleton lambdas for this composable.
 */
object ComposableSingletonsNewsItemsColumn {
    @JvmField
    var `lambda-1`: @Composable
    () -> Unit =
        @Composable {
            // newsColumn is called inside the LazyColumn content block, the LazyListScope where
            // the list's lazy items are declared.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = {
                    newsColumn(
                        HomeListState.Explore.News.Ready(GamesDestinationMockData.newsItems),
                        {},
                    )
                },
            )
        }
}

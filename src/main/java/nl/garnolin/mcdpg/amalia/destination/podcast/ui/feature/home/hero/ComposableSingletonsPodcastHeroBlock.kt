/*
 * Stores a composable that shows the hero block, built from mock home data, inside a LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

val podcastHeroBlockLambda1: @Composable () -> Unit = {
    LazyColumn {
        // This runs inside LazyColumn's list-building scope, and the empty lambda ignores the
        // callback.
        PodcastHeroBlock(
            PodcastHomeMockData.heroBlock,
            { }
        )
    }
}

package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

// Shows the episode carousel with mock data and a no-op action handler.
internal val lambda1: @Composable () -> Unit = {
    LazyColumn {
        // Runs in LazyColumn's non-composable LazyListScope block, so the carousel adds list
        // items; arguments are positional and must keep this order.
        PodcastEpisodeCarousel(
            PodcastHomeMockData.episodeList,
            1,
            10.dp,
            10.dp,
            true,
            {}
        )
    }
}

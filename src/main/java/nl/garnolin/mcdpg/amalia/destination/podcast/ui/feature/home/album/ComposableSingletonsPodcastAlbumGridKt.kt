package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

// Preview content: the album grid with mock data inside a lazy column
object `ComposableSingletons$PodcastAlbumGridKt` {
    internal val lambda_1: @Composable () -> Unit = {
        LazyColumn {
            // The grid is likewise called in LazyListScope, so it must add lazy items rather than
            // compose directly.
            PodcastAlbumGrid(PodcastHomeMockData.albumGrid, 1, 2, 10.dp, 10.dp, {})
        }
    }
}

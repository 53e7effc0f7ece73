package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

// Preview content: the album carousel with mock data inside a lazy column
object `ComposableSingletons$PodcastAlbumCarouselKt` {
    internal val lambda_1: @Composable () -> Unit = {
        LazyColumn {
            // This lambda runs in LazyListScope, not a composable context, so the carousel must
            // emit lazy list items.
            PodcastAlbumCarousel(PodcastHomeMockData.albumList, 1, 10.dp, 10.dp, {})
        }
    }
}

/*
 * Holds composable lambdas, each built once: one shows PodcastHighlightCarousel inside a
 * LazyColumn, and one shows a single PodcastHighlightTile, both filled from PodcastHomeMockData.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

object `ComposableSingletons$PodcastHighlightCarouselKt` {
    /**
     * The actions do nothing, so the lambdas only render.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit =
        { LazyColumn { PodcastHighlightCarousel(section = PodcastHomeMockData.highlightList, 1, horizontalPadding = 10.dp, itemSpacing = 10.dp, onAction = {}) } }
}

object `ComposableSingletons$PodcastHighlightTileKt` {
    @JvmField
    val lambda_1: @Composable () -> Unit = { PodcastHighlightTile(podcastHighlight = PodcastHomeMockData.highlight, onClick = {}) }
}

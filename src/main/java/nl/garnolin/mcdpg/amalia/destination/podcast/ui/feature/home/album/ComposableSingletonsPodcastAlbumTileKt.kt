package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

// Preview content: a single album tile with mock data and a no-op click handler
object `ComposableSingletons$PodcastAlbumTileKt` {
    /**
     * Kept in a singleton so the lambda is built once; the empty handler ignores taps.
     */
    internal val lambda_1: @Composable () -> Unit = {
        PodcastAlbumTile(PodcastHomeMockData.album, {})
    }
}

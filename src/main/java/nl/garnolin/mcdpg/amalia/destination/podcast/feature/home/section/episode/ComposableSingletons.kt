package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeMockData

internal object ComposableSingletons {
    /**
     * first() throws NoSuchElementException when HomeMockData.episodes is empty, but only once the
     * lambda runs.
     */
    object EpisodeTileKt {
        // Preview content: an episode tile for the first mock episode.
        internal val `lambda-1`: @Composable () -> Unit = {
            EpisodeTile(HomeMockData.episodes.first())
        }
    }
}

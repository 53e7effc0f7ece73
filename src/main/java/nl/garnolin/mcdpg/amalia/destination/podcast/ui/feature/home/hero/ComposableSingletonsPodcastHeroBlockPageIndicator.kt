/*
 * Stores a composable that renders PodcastHeroBlockPageIndicator with the fixed arguments 2 and 5.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.runtime.Composable

val podcastHeroBlockPageIndicatorLambda1: @Composable () -> Unit = {
    PodcastHeroBlockPageIndicator(
        2,
        5
    )
}

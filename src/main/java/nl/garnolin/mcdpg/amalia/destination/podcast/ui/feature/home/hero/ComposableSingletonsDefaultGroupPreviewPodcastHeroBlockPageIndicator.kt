/*
 * Wraps PreviewPodcastHeroBlockPageIndicator in a stored composable lambda, which a Showkase
 * browser component renders.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.runtime.Composable

val defaultGroupPreviewPodcastHeroBlockPageIndicatorLambda1: @Composable () -> Unit = {
    PreviewPodcastHeroBlockPageIndicator()
}

/*
 * Wraps PreviewPodcastHeroBlock in a stored composable lambda that a Showkase browser component
 * renders.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.runtime.Composable

val defaultGroupPreviewPodcastHeroBlockLambda1: @Composable () -> Unit = {
    PreviewPodcastHeroBlock()
}

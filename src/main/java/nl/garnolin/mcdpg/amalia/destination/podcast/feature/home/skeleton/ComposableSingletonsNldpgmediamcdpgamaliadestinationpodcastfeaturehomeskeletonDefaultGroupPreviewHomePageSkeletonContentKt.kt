/*
 * Stores a call to PreviewHomePageSkeletonContent in one composable lambda, so the same instance
 * is reused rather than rebuilt.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton

import androidx.compose.runtime.Composable

object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastfeaturehomeskeletonDefaultGroupPreviewHomePageSkeletonContentKt {
    internal val lambda_1: @Composable () -> Unit = {
        PreviewHomePageSkeletonContent()
    }
}

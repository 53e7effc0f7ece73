/*
 * Holds one shared composable lambda that renders PreviewShowsPageSkeletonContent, so every use
 * gets the same instance.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.runtime.Composable

object `ComposableSingletons$NldpgmediamcdpgamaliadestinationvideofeatureshowsDefaultGroupPreviewShowsPageSkeletonContentKt` {

    // Preview entry for the shows page skeleton
    internal val `lambda-1`: @Composable () -> Unit = {
        PreviewShowsPageSkeletonContent()
    }
}

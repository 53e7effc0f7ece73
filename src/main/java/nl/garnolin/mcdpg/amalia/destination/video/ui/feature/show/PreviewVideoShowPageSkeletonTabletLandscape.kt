/*
 * Composable lambda that just calls PreviewVideoShowPageSkeleton, passing no arguments at all.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.Composable

internal val PreviewVideoShowPageSkeletonTabletLandscape: @Composable () -> Unit = {
    PreviewVideoShowPageSkeleton()
}

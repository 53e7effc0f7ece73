/*
 * Composable lambda that only calls PreviewVideoShowPageSkeleton, with no arguments given to it.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.Composable

internal val PreviewVideoShowPageSkeletonTabletPortrait: @Composable () -> Unit = {
    PreviewVideoShowPageSkeleton()
}

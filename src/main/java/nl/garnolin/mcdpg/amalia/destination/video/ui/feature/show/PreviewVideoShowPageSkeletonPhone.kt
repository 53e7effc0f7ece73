/*
 * Composable lambda whose only step is calling PreviewVideoShowPageSkeleton without arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.Composable

internal val PreviewVideoShowPageSkeletonPhone: @Composable () -> Unit = {
    PreviewVideoShowPageSkeleton()
}

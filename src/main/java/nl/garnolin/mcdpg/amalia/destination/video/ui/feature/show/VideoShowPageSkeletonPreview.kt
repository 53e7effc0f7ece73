/*
 * Composable lambda that only calls VideoShowPageSkeleton, passing no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.Composable

internal val VideoShowPageSkeletonPreview: @Composable () -> Unit = {
    VideoShowPageSkeleton()
}

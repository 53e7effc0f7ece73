/*
 * Stores a composable lambda calling PreviewVideoGridListSkeleton, with the same body as the other
 * two skeleton values.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal val gridListSkeletonTabletPortrait13Preview = @Composable {
    PreviewVideoGridListSkeleton()
}

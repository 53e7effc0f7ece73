/*
 * Stores a composable lambda calling PreviewVideoGridListSkeleton, with the same body as
 * gridListSkeletonPhone11Preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal val gridListSkeletonTabletLandscape12Preview = @Composable {
    PreviewVideoGridListSkeleton()
}

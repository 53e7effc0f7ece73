/*
 * Composable lambda run in a LazyItemScope that draws one VideoSquareSkeleton; its Int argument is
 * never read, so every call draws the same tile.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoSquareSkeleton

internal val VideoShowPageSkeletonItemPreview: @Composable LazyItemScope.(Int) -> Unit = {
    VideoSquareSkeleton()
}

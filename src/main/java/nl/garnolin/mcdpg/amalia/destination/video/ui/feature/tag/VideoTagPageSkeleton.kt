/*
 * Draws a placeholder grid for a tag page while data loads: a toolbar skeleton first, then four
 * rows of card skeletons. The column count comes from the composition local, so the number of
 * placeholders scales with the grid width setting.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.video.ui.common.itemMaxSpan
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@Composable
internal fun VideoTagPageSkeleton(modifier: Modifier = Modifier) {
    val columnCount = LocalVideoDestinationColumnCount.current
    val gridCells = GridCells.Fixed(columnCount)
    LazyVerticalGrid(
        columns = gridCells,
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemMaxSpan {
            VideoTagPageToolbarSkeleton()
        }
        // Each card takes one cell, so columnCount * 4 fills four rows; with 2 columns this emits
        // 8 placeholders.
        items(columnCount * 4) {
            ArticleCardWithMetaSkeleton(
                modifier = Modifier.aspectRatio(ratio = 0.7f),
                isTitleLarge = false
            )
        }
    }
}

@Composable
fun PreviewTagPageSkeletonContent() {
    VideoDestinationPreview {
        VideoTagPageSkeleton()
    }
}

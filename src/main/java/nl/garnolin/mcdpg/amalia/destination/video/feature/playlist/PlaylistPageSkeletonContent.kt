/*
 * Loading placeholder for the playlist grid. The extension adds five skeleton tiles to any lazy
 * grid. The preview hosts them in a 12-column grid, using a column count from a calculator built
 * directly for the given screen size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview

@Composable
fun PreviewPlaylistPageSkeletonContent(screenSize: ScreenSizeCategory) {
    val gridListColumnCount = GridTileDimensionCalculator().getColumnCount(screenSize)
    Preview {
        LazyVerticalGrid(
            columns = GridCells.Fixed(12),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            playlistPageSkeletonContent(gridListColumnCount)
        }
    }
}

/**
 * Each tile spans maxLineSpan / gridListColumnCount with integer division. With 12 lines and 3
 * columns, a tile spans 4, so the five tiles fill rows of 3 and 2. With 5 columns, a tile spans 2,
 * so all five fit in one row.
 */
fun LazyGridScope.playlistPageSkeletonContent(gridListColumnCount: Int) {
    items(
        count = 5,
        span = {
            GridItemSpan(maxLineSpan / gridListColumnCount)
        },
    ) {
        VideoGridSquareSkeleton()
    }
}

/*
 * Draws the home page's loading placeholder: five section skeletons followed by a grid of skeleton
 * video tiles laid out in the given number of columns. The preview wraps this in a LazyColumn for
 * a chosen screen size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridListSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview

@Composable
internal fun PreviewHomePageSkeletonContent(
    screenSize: ScreenSizeCategory
) {
    // A new calculator is built here rather than taken from Koin, but the columns are worked out
    // the same way as on the real page.
    val columnCount = GridTileDimensionCalculator().getColumnCount(screenSize)
    Preview {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) { homePageSkeletonContent(columnCount) }
    }
}

internal fun LazyListScope.homePageSkeletonContent(columnCount: Int) {
    // Placeholder sections followed by a skeleton video grid
    item { GridListSectionSkeleton() }
    item { GridListSectionSkeleton() }
    item { GridListSectionSkeleton() }
    item { GridListSectionSkeleton() }
    item { GridListSectionSkeleton() }
    // This call adds the grid's items to the list directly, not inside an item block, and clicks
    // on the skeleton tiles are ignored.
    GridListSection(
        GridListData(SkeletonData.getSkeletonVideoBarData(ITEMS_COUNT)),
        { _, _ -> },
        columnCount,
        true
    )
}

/**
 * This is the number of skeleton video tiles, for example two rows of three when columnCount is 3.
 */
private const val ITEMS_COUNT = 6

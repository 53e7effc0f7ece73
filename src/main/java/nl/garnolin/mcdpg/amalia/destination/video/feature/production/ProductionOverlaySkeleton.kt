/*
 * Shows a loading placeholder for a production overlay. It draws a full-width 16:9 skeleton block,
 * then a lazy list holding a title-bar skeleton and a grid of twenty skeleton tiles in the given
 * column count. The preview function works out that column count from a screen size category
 * before it draws the placeholder.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridListSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview

@Composable
internal fun ProductionOverlaySkeleton(gridColumnCount: Int) {
    // The banner placeholder is a sibling of the LazyColumn rather than one of its items, so it
    // does not scroll with the list.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16 / 9f)
            .skeleton(
                shape = RectangleShape,
                isVisible = true
            )
    )
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    )
                    .skeleton(
                        shape = RectangleShape,
                        isVisible = true
                    )
            )
        }
        // Twenty placeholder tiles fill the grid, and the click handler does nothing.
        GridListSection(
            data = GridListData(tiles = SkeletonData.getSkeletonVideoResponsiveData(20)),
            onLinkClick = { _, _ -> },
            columnCount = gridColumnCount,
            showAsSkeleton = true
        )
    }
}

@Composable
fun PreviewProductionOverlaySkeleton(screenSize: ScreenSizeCategory) {
    val columnCount = GridTileDimensionCalculator().getColumnCount(screenSize)
    Preview {
        // ProductionOverlaySkeleton emits two sibling composables, and this Column stacks the
        // banner above the list.
        Column {
            ProductionOverlaySkeleton(gridColumnCount = columnCount)
        }
    }
}

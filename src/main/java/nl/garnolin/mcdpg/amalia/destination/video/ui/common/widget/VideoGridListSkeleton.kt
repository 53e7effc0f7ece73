/*
 * Draws a loading placeholder for a video grid: an optional title bar above a lazy grid with a
 * fixed number of columns, all stacked in a full-width column with 8.dp gaps. Padding, column
 * count and item count default to values from VideoGridListSkeletonDefaults. The content lambda is
 * one cell and is drawn itemCount times; by default it is a full-width 16:9 skeleton box. The
 * preview shows every default inside VideoDestinationPreview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

@Composable
@DevicePreviews
public fun PreviewVideoGridListSkeleton() {
    VideoDestinationPreview {
        VideoGridListSkeleton()
    }
}

@Composable
public fun VideoGridListSkeleton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = VideoGridListSkeletonDefaults.defaultPadding,
    columnCount: Int = VideoGridListSkeletonDefaults.defaultColumnCount(),
    itemCount: Int = VideoGridListSkeletonDefaults.defaultItemCount(),
    showTitle: Boolean = true,
    content: @Composable () -> Unit = {
        VideoSkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9),
        )
    },
) {
    // Read here so the title can turn the start and end padding into left or right sides for the
    // current direction, matching how the grid applies contentPadding.
    val layoutDirection = LocalLayoutDirection.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes after fillMaxWidth(0.75f), so the inset is taken from inside the 75% width
        // rather than added to it.
        if (showTitle) {
            // Only the horizontal content padding applies to the title placeholder
            VideoSkeletonBox(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .padding(
                        start = contentPadding.calculateStartPadding(layoutDirection),
                        end = contentPadding.calculateEndPadding(layoutDirection),
                    ),
            )
        }

        // Keyed on itemCount and content, so the grid's content lambda is rebuilt only when one of
        // them changes; a caller that passes a new lambda instance on each recomposition causes a
        // rebuild each time.
        val contentItem: LazyGridScope.() -> Unit =
            remember(itemCount, content) {
                {
                    // An itemCount of zero gives an empty grid under the title.
                    items(count = itemCount) {
                        content()
                    }
                }
            }

        // Fixed(columnCount) needs a positive count and splits the width into equal columns: with
        // 2 columns, 328.dp of width left after padding and 8.dp spacing, each cell is 160.dp
        // wide, and the default 16:9 cell is 90.dp tall.
        LazyVerticalGrid(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            columns = GridCells.Fixed(columnCount),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = contentItem,
        )
    }
}

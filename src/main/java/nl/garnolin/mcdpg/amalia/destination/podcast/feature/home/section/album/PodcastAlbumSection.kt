/*
 * Adds a podcast album grid to a lazy list: one title item, then one list item per row of tiles.
 * Items are split into rows of columnCount, and every tile in a row gets an equal weighted share
 * of the width. Each tile reports its podcast id and its flat position in the section when
 * clicked. The preview renders the section in a two-column LazyColumn, with and without the
 * skeleton state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.StyledSectionTitle
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

internal fun LazyListScope.PodcastAlbumSection(
    section: HomeSectionData.PodcastAlbum,
    columnCount: Int,
    onPodcastClick: (podcastId: String, index: Int) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // One 10.dp value sets the gap between tiles, the side padding of each row and the space below
    // each row.
    val itemSpacing = 10.dp
    val horizontalEdgeSpacing = itemSpacing
    val bottomEdgeSpacing = itemSpacing
    item {
        StyledSectionTitle(title = section.title, showAsSkeleton = showAsSkeleton)
    }

    // chunked throws IllegalArgumentException unless columnCount is positive; for example, 5 items
    // with columnCount 2 give rows of 2, 2 and 1.
    val rows = section.items.chunked(columnCount)

    itemsIndexed(rows) { rowIndex, rowItems ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalEdgeSpacing)
                .padding(bottom = bottomEdgeSpacing),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // cardIndex recovers the item's position in section.items: rowIndex 2, index 1 and
            // columnCount 2 give 5.
            rowItems.forEachIndexed { index, item ->
                val cardIndex = rowIndex * columnCount + index
                PodcastAlbumTile(
                    podcastAlbum = item,
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onPodcastClick(item.id, cardIndex) },
                    showAsSkeleton = showAsSkeleton,
                )
            }
            // Fill the remaining columns of an incomplete row
            repeat(columnCount - rowItems.size) {
                // Each spacer takes the same weight as a tile, so a lone tile in the last row of a
                // 2-column grid keeps half the width instead of stretching.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

// region Preview
@Composable
@androidx.compose.ui.tooling.preview.Preview
fun PreviewPodcastAlbumSection(
    @PreviewParameter(BooleanPreviewProvider::class) showAsSkeleton: Boolean,
) = Preview {
    LazyColumn {
        item {
            // Leaves empty space above the section in the preview.
            Spacer(modifier = Modifier.height(100.dp))
        }

        PodcastAlbumSection(
            section = HomeMockData.podcastAlbumHomeSectionData,
            columnCount = 2,
            onPodcastClick = { _, _ -> },
            showAsSkeleton = showAsSkeleton,
        )
    }
}
// endregion

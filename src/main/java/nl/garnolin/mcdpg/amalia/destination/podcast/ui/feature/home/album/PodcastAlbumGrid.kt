/*
 * Adds an album-grid home section to a lazy list: an optional title item, then one lazy item per
 * row, each row holding up to columnCount equally wide album tiles. Tile clicks go out through
 * onAction with the tile, its flat position within the section and the section index. A light/dark
 * preview renders the grid from mock data in a three-column LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import androidx.compose.foundation.lazy.LazyColumn
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Emits items into the caller's LazyListScope instead of composing directly, so it must be called
 * from a lazy list's content block. columnCount must be positive, because chunked rejects a size
 * of zero or less. showAsSkeleton applies to both the title and the tiles.
 */
fun LazyListScope.PodcastAlbumGrid(
    section: AmaliaPodcastDestinationHomePageSection.AlbumGrid,
    sectionIndex: Int,
    columnCount: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    // The title item is emitted only when the section has a title; with a null title the first row
    // becomes the section's first item.
    section.title?.let { title ->
        item {
            SectionTitle(
                title = title,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.padding(horizontal = horizontalPadding)
            )
        }
    }

    val backgroundColor = Color.Transparent

    // Splits the items into rows of columnCount; for example, 7 items in 3 columns give rows of 3,
    // 3 and 1. An empty item list yields no rows.
    val tilesRows = section.items.chunked(columnCount)

    itemsIndexed(tilesRows) { index, tilesRow ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // horizontalPadding is also used as bottom padding, so the gap between rows equals the
            // side margin.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(horizontal = horizontalPadding)
                    .padding(bottom = horizontalPadding)
                    .conditional(false) {
                        width(IntrinsicSize.Max)
                    },
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                verticalAlignment = Alignment.Top
            ) {
                tilesRow.forEachIndexed { i, tile ->
                    val itemIndex = columnCount * index + i
                    // Weight 1 gives each tile an equal share of the row width left after spacing.
                    PodcastAlbumTile(
                        tile,
                        onClick = {
                            onAction(PodcastHomeAction.AlbumClick(tile, itemIndex, sectionIndex))
                        },
                        modifier = Modifier
                            .weight(1.0f)
                            .skeleton(showAsSkeleton = showAsSkeleton)
                    )
                }

                // Fill the remaining columns of an incomplete last row
                repeat(columnCount - tilesRow.size) {
                    // For a last row of 1 tile in 3 columns, two weighted spacers take the empty
                    // slots, keeping that tile as wide as tiles in full rows.
                    Spacer(modifier = Modifier.weight(1.0f))
                }
            }
        }
    }
}

@Composable
@PreviewLightDark
fun PreviewPodcastAlbumGrid(
    @PreviewParameter(PodcastDestinationPreviewThemeProvider::class) themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(
        themeType = themeType
    ) {
        // LazyColumn supplies the LazyListScope that PodcastAlbumGrid needs as its receiver.
        LazyColumn {
            PodcastAlbumGrid(
                section = PodcastHomeMockData.albumGrid,
                sectionIndex = 0,
                columnCount = 3,
                itemSpacing = 16.dp,
                horizontalPadding = 16.dp,
                onAction = {},
            )
        }
    }
}

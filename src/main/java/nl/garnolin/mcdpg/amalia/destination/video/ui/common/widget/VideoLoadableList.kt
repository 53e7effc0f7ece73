/*
 * Adds a loadable video section to a lazy vertical grid. An optional header that spans the row
 * comes first, followed by tiles from an ItemsProvider, with columnCount tiles per row. Only the
 * header and the itemsProvider feed the grid: the extension never reads data.items. Header link
 * clicks go to onLinkClick with null click data, while tile clicks are passed straight through to
 * VideoGridTile.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.PreviewItemsProvider
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationGrid
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoSquareData
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.itemsIndexed
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLoadableListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.gridPadding
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.itemMaxSpan
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoHeader
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoGridTile
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * The data holds an empty item flow, so the single preview tile comes only from
 * PreviewItemsProvider.
 */
@Preview
@Composable
fun PreviewVideoLoadableList() = VideoDestinationPreview {
    // One square tile under the header, in a grid of two columns.
    VideoDestinationGrid { videoLoadableList(
        columnCount = 2,
        data = AmaliaVideoLoadableListData(
            items = emptyFlow(),
            header = AmaliaVideoHeaderData(
                title = "Most recent videos",
                linkText = "Read more videos",
            ),
        ),
        itemsProvider = PreviewItemsProvider(listOf(previewVideoSquareData)),
        onLinkClick = { _, _ -> },
    ) }
}

/**
 * Lazy Vertical Grid DSL for the loadable Video list.
 */
fun LazyGridScope.videoLoadableList(
    columnCount: Int,
    data: AmaliaVideoLoadableListData,
    itemsProvider: ItemsProvider<AmaliaVideoTileComponent>,
    onLinkClick: (link: AmaliaVideoNavLink, itemClickData: ItemClickData?) -> Unit,
) {
    // The header item is added only when data.header is non-null. Without it, the first grid item
    // is the tile at index 0.
    data.header?.let { header ->
        itemMaxSpan {
            // A header link has no ItemClickData, so onLinkClick always gets null as its second
            // argument here. Tile clicks can supply real click data.
            VideoHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                data = header,
                onLinkClick = { onLinkClick(it, null) },
            )
        }
    }

    // Each tile takes the whole row's span divided by columnCount, so columnCount tiles share a
    // row. With a row span of 6 and columnCount 3, each tile gets 2. Integer division drops any
    // remainder, so 6 split 4 ways gives 1 each.
    itemsIndexed(
        itemsProvider = itemsProvider,
        span = {
            val span = maxLineSpan / columnCount
            GridItemSpan(span)
        },
    ) { index, grid ->
        grid?.let {
            // The index comes from itemsProvider and is used both for the padding and by the tile.
            // It does not count the header item, which is added separately above. A slot the
            // provider reports as null renders no tile.
            VideoGridTile(
                modifier = Modifier.gridPadding(index, 10.dp),
                index = index,
                tile = grid,
                onLinkClick = onLinkClick,
            )
        }
    }
}

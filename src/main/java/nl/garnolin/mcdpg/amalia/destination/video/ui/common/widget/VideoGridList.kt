/*
 * Adds a video grid list section to a lazy grid: an optional full-width header followed by one
 * tile per item, with links from both reported through one callback. Tiles get the callback
 * directly, while the header gets a one-argument adapter.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.gridPadding
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.itemMaxSpan
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoHeader
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoGridTile
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

fun LazyGridScope.videoGridList(
    data: AmaliaVideoGridListData,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
) {
    // A null header emits no cell, so the grid starts with the tiles.
    data.header?.let { header ->
        itemMaxSpan {
            // The adapter is remembered keyed on onLinkClick, so it is rebuilt only when the
            // callback changes.
            VideoHeader(
                header,
                // Header links are reported without item click data
                remember<(AmaliaVideoNavLink) -> Unit>(onLinkClick) { { onLinkClick(it, null) } },
                Modifier.padding(horizontal = 10.dp),
            )
        }
    }
    // The index counts from 0 within data.items, not including the header cell, and it sets each
    // tile's padding.
    itemsIndexed(data.items) { index, item ->
        VideoGridTile(index, item, onLinkClick, Modifier.gridPadding(index, 10.dp))
    }
}

@DevicePreviews
@Composable
fun PreviewVideoGridList() {
    VideoDestinationPreview {
    }
}

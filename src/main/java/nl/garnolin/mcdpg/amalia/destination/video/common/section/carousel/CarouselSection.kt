/*
 * Lays out the tiles of a carousel as a horizontally scrolling lazy row of VideoTile items. Each
 * tile receives its list position, the shared click callback and the skeleton flag unchanged.
 * PreviewHomeCarouselSection renders carouselSectionPreviewContent inside Preview with the light
 * theme.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * The caller's modifier is extended to fill the full width, and the height wraps to the content.
 * An empty tiles list gives a row with no items, which still keeps its padding.
 */
@Composable
internal fun CarouselSection(
    carouselData: CarouselData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // The same 8dp is used for the gap between tiles and for the row's content padding.
    LazyRow(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        contentPadding = PaddingValues(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The index is the tile's position in carouselData.tiles, counted from 0. For example, the
        // third tile gets index 2.
        itemsIndexed(carouselData.tiles) { index, tile ->
            VideoTile(index, tile, onLinkClick, showAsSkeleton = showAsSkeleton)
        }
    }
}

@Composable
fun PreviewHomeCarouselSection() {
    Preview(useDarkTheme = false, content = carouselSectionPreviewContent)
}

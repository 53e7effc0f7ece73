/*
 * Draws a podcast carousel as a thin divider above a horizontally scrolling row of video tiles.
 * Each tile gets its list position and the shared click callback, so a click passes both the link
 * and its tracking data upward. The showAsSkeleton flag reaches every tile unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * The caller's modifier goes to the row, not the outer column, so the divider keeps its own fixed
 * padding.
 */
@Composable
fun PodcastCarouselSection(
    carouselData: PodcastCarouselData,
    onLinkClick: (link: NavLink, clickData: ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val colors = LocalVideoDestinationColors.current
    Column {
        // The 8dp side inset matches the row's content padding so both line up, and the 10dp
        // bottom padding separates the divider from the tiles.
        Divider(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 10.dp),
            thickness = 1.dp, color = colors.divider
        )
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = 8.dp
            ),
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // position is the zero-based index in tiles; an empty list draws only the divider
            // above an empty row.
            itemsIndexed(carouselData.tiles) { position, tile ->
                VideoTile(
                    index = position,
                    tileData = tile,
                    onLinkClick = onLinkClick,
                    showAsSkeleton = showAsSkeleton
                )
            }
        }
    }
}

package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveTileData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * Renders one grid tile by its concrete type. index is passed through so every click reports the
 * tile's place in the grid within its ItemClickData.
 */
@Composable
internal fun VideoGridTile(
    index: Int,
    tile: AmaliaVideoTileComponent,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Podcast and poster tiles get the modifier unchanged, while the other four get modifier.fillMaxWidth().
    // Live and poster tiles take a no-argument click, so their ItemClickData is built here. Poster
    // reports showId rather than id. A tile matching none of these types renders nothing.
    when (tile) {
        is AmaliaVideoBarData ->
            VideoBar(index, tile, onLinkClick, modifier.fillMaxWidth())

        is AmaliaVideoLiveTileData ->
            VideoLiveTile(tile, { onLinkClick(tile.link, ItemClickData(tile.id, index, tile.teaserMetaData)) }, modifier.fillMaxWidth())

        is AmaliaVideoResponsiveData ->
            VideoResponsiveTile(index, tile, onLinkClick, modifier.fillMaxWidth())

        is AmaliaVideoSquareData ->
            VideoSquare(index, tile, onLinkClick, modifier.fillMaxWidth())

        is AmaliaPodcastShowData ->
            PodcastShow(index, tile, onLinkClick, modifier)

        is AmaliaVideoPosterData ->
            VideoPoster(tile, { onLinkClick(tile.link, ItemClickData(tile.showId, index, tile.teaserMetaData)) }, modifier)
    }
}

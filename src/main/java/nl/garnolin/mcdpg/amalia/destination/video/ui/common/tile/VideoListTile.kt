/*
 * Renders one item of a lazy row or column by choosing, from the tile's runtime type, which of six
 * tile composables draws it, and forwards the item index and link callback. The caller passes in
 * the LazyItemScope of the item being composed, because sizing relative to the lazy list's own
 * width is only reachable inside that scope. Unlike the grid variant, width here is a fraction of
 * the list, not the full available width.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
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
 * List version of VideoGridTile. widthFraction is applied through fillParentMaxWidth(widthFraction) of the row to the
 * bar, live, responsive and square tiles only.
 */
@Composable
internal fun VideoListTile(
    scope: LazyItemScope,
    index: Int,
    widthFraction: Float,
    tile: AmaliaVideoTileComponent,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillParentMaxWidth is a LazyItemScope member, so with(scope) brings it into reach. For
    // example, a widthFraction of 0.8 in a 400 dp wide row gives a 320 dp tile, while podcast and
    // poster tiles keep the caller's modifier untouched.
    when (tile) {
        is AmaliaVideoBarData ->
            VideoBar(index, tile, onLinkClick, with(scope) { modifier.fillParentMaxWidth(widthFraction) })

        is AmaliaVideoLiveTileData ->
            VideoLiveTile(tile, { onLinkClick(tile.link, ItemClickData(tile.id, index, tile.teaserMetaData)) }, with(scope) { modifier.fillParentMaxWidth(widthFraction) })

        is AmaliaVideoResponsiveData ->
            VideoResponsiveTile(index, tile, onLinkClick, with(scope) { modifier.fillParentMaxWidth(widthFraction) })

        is AmaliaVideoSquareData ->
            VideoSquare(index, tile, onLinkClick, with(scope) { modifier.fillParentMaxWidth(widthFraction) })

        is AmaliaPodcastShowData ->
            PodcastShow(index, tile, onLinkClick, modifier)

        is AmaliaVideoPosterData ->
            VideoPoster(tile, { onLinkClick(tile.link, ItemClickData(tile.showId, index, tile.teaserMetaData)) }, modifier)
    }
}

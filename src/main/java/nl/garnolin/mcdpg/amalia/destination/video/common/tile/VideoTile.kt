/*
 * Renders one tile by picking the tile composable that matches the concrete type of the given
 * TileData. Index, click callback, modifier and skeleton flag are passed on unchanged to each
 * branch. Responsive data is the only case that depends on context: it reads the current screen
 * size category and turns into bar data or square data. PreviewVideoTile wraps the dispatcher in a
 * preview scaffold for a chosen screen size, with placeholder data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import androidx.compose.runtime.Composable

import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * Each branch forwards index, onLinkClick, modifier and showAsSkeleton as given, so callers get
 * the same click and skeleton behaviour whichever tile is drawn.
 */
@Composable
internal fun VideoTile(
    index: Int,
    tileData: TileData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // The branch is chosen by runtime type checks in the order written, and the first match wins.
    when (tileData) {
        is VideoBarData -> {
            VideoBar(
                index = index,
                data = tileData,
                onLinkClick = onLinkClick,
                modifier = modifier,
                showAsSkeleton = showAsSkeleton,
            )
        }

        is ShowPosterData -> {
            ShowPoster(
                index = index,
                data = tileData,
                onLinkClick = onLinkClick,
                modifier = modifier,
                showAsSkeleton = showAsSkeleton,
            )
        }

        is VideoResponsiveData -> {
            // Reads the composition-local screen size, so the tile recomposes and can switch
            // layout when the category changes.
            if (LocalScreenSizeCategory.current == ScreenSizeCategory.Small) {
                // Only the Small category gives a bar.
                VideoBar(
                    index = index,
                    data = tileData.toVideoBarData(),
                    onLinkClick = onLinkClick,
                    modifier = modifier,
                    showAsSkeleton = showAsSkeleton,
                )
            } else {
                // Every category other than Small gives a square, built by converting the
                // responsive data.
                VideoSquare(
                    index = index,
                    data = tileData.toVideoSquareData(),
                    onLinkClick = onLinkClick,
                    modifier = modifier,
                    showAsSkeleton = showAsSkeleton,
                )
            }
        }

        is VideoSquareData -> {
            VideoSquare(
                index = index,
                data = tileData,
                onLinkClick = onLinkClick,
                modifier = modifier,
                showAsSkeleton = showAsSkeleton,
            )
        }

        is PodcastShowData -> {
            PodcastShow(
                index = index,
                data = tileData,
                onLinkClicked = onLinkClick,
                modifier = modifier,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

/**
 * Shows a single tile at the given screen size category, so each category can be previewed
 * separately.
 */
@Composable
internal fun PreviewVideoTile(
    screenSizeCategory: ScreenSizeCategory,
) {
    Preview(
        screenSizeCategory = screenSizeCategory,
    ) {
        // The provider supplies a Boolean flag: true selects the dummy podcast show and false
        // selects the dummy square video.
        AddRemoveFavoriteDialogProvider { favorite ->
            val dummyData =
                if (favorite) {
                    TilePreviewData.dummyPodcastShow
                } else {
                    TilePreviewData.dummySquareVideo
                }

            // Index -1 and an empty click handler keep the preview free of real positions and
            // navigation.
            VideoTile(
                index = -1,
                tileData = dummyData,
                onLinkClick = { _, _ -> },
                showAsSkeleton = false,
            )
        }
    }
}

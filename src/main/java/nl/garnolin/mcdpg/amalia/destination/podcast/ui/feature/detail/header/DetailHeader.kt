/*
 * Draws the header of a podcast detail page as a full-width box on the theme background, with a
 * blurred image from the hero's background URL behind an info block. Device info from a
 * composition local picks the info block's width, and the feature set decides whether favourites
 * controls are enabled. The showAsSkeleton flag is passed on to the skeleton modifier on the outer
 * box. A preview renders the header with mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
public fun DetailHeader(
    detailHighlight: AmaliaPodcastDestinationDetailPageSection.Hero,
    favouritesParameters: FavouritesParameters,
    onExpandDescriptionClick: () -> Unit,
    onListenClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // These composition locals resolve to the nearest provider above this call, so the header
    // changes with whatever theme, device info and feature set the caller supplies.
    val colors = LocalPodcastDestinationTheme.current.colors
    val info = LocalAmaliaDeviceInfo.current
    val features = LocalPodcastDestinationFeatures.current

    // Box stacks children in call order, so the blurred art sits beneath the info block.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colors.background)
            .skeleton(RectangleShape, showAsSkeleton),
        contentAlignment = Alignment.TopCenter,
    ) {
        // matchParentSize lets the art take the box's size without affecting it, so the box's
        // height comes from the info block.
        BlurredAlbumArt(
            detailHighlight.backgroundImageUrl,
            Modifier.matchParentSize(),
        )

        // Favourites are enabled only when the feature set contains the Favourites entry.
        val showFavourites = features.contains(MCDPGDestinationPodcastUiFeature.Favourites)
        // On tablets the info block is capped in width instead of spanning the screen
        val infoModifier = if (info.isTablet) Modifier.widthIn(max = 345.dp) else Modifier.fillMaxWidth()
        // On tablets the block is at most 345dp wide, and TopCenter alignment centres it
        // horizontally.
        DetailHeaderInfo(
            hero = detailHighlight,
            onExpandDescriptionClick = onExpandDescriptionClick,
            onListenClick = onListenClick,
            favouritesParameters = favouritesParameters,
            isFavouritesEnabled = showFavourites,
            modifier = infoModifier,
        )
    }
}

/**
 * The flag lets a preview show both the normal and skeleton states, with empty favourites and
 * no-op callbacks.
 */
@Composable
fun PreviewDetailHeader(showAsSkeleton: Boolean) {
    PodcastDestinationPreviewRoot {
        DetailHeader(
            detailHighlight = DetailMockData.detailHighlight,
            favouritesParameters = FavouritesParameters.EMPTY,
            onExpandDescriptionClick = {},
            onListenClick = {},
            showAsSkeleton = showAsSkeleton,
        )
    }
}

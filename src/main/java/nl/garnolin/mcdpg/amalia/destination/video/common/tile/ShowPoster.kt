/*
 * Renders a show poster tile at a forced 136 by 200 dp. The cover image fills the tile, and an
 * uppercase label sits at the top centre when the data has one. Tapping reports the link plus
 * click data built from the show id, the list position and the teaser metadata. A preview shows a
 * plain mock poster.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

@Composable
internal fun ShowPoster(
    index: Int,
    data: ShowPosterData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current
    // requiredWidth and requiredHeight override the parent's constraints, so the tile stays 136 by
    // 200 dp even when offered more or less space.
    Box(
        modifier = modifier
            .requiredWidth(136.dp)
            .requiredHeight(200.dp)
            .clickable {
                // Unlike the podcast tile, the click data here is keyed by showId.
                onLinkClick(data.link, ItemClickData(data.showId, index, data.teaserMetaData))
            }
            .skeleton(
                isVisible = showAsSkeleton,
            ),
        contentAlignment = Alignment.TopCenter
    ) {
        // matchParentSize fills the Box without taking part in measuring it, so the image never
        // changes the poster's size. A null description marks the image as decorative.
        AsyncImage(
            model = data.imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            placeholder = previewPlaceholder(),
            modifier = Modifier.matchParentSize()
        )
        // With a null label, only the image is drawn.
        data.label?.let {
            // The outer padding insets the label chip from the poster edge. The background then
            // fills the area inside that padding, and the inner padding spaces the text within the
            // coloured chip.
            Text(
                text = it.uppercase(),
                style = typography.showLabel,
                modifier = Modifier
                    .padding(5.dp)
                    .background(colors.showLabelBackground)
                    .padding(5.dp)
            )
        }
    }
}

@Preview
@Composable
internal fun PreviewHomeVideoPoster() {
    Preview {
        ShowPoster(
            1,
            VideoCommonMockData.VideoPoster.plain,
            onLinkClick = { _, _ -> run {} },
            modifier = Modifier
        )
    }
}

/*
 * Renders a fixed-width podcast tile: square cropped cover art, a title and subtitle block, then a
 * divider. Tapping anywhere on the tile reports the show's link together with click data built
 * from its id, its list position and its teaser metadata. The text block stacks an invisible
 * placeholder under the real text, so every tile reserves the same text height whatever the actual
 * title length. A preview composes the tile with mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

@Composable
internal fun PodcastShow(
    index: Int,
    data: PodcastShowData,
    onLinkClicked: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    val colors = LocalVideoDestinationColors.current
    Column(
        modifier = modifier
            .width(126.dp)
            .clickable {
                // The index is passed straight into ItemClickData, so callers must supply the
                // tile's position in its list for tracking to be correct.
                onLinkClicked(data.link, ItemClickData(data.id, index, data.teaserMetaData))
            }
            .skeleton(
                isVisible = showAsSkeleton,
            )
    ) {
        // The 126 dp image size matches the column width, so the cover forms a full-width square;
        // Crop trims non-square sources instead of letterboxing them.
        AsyncImage(
            model = data.imageUrl,
            contentDescription = data.title,
            contentScale = ContentScale.Crop,
            placeholder = previewPlaceholder(),
            modifier = Modifier
                .size(126.dp)
                .clip(RoundedCornerShape(4.dp))
        )
        Spacer(modifier = Modifier.height(5.dp))
        Box {
            // Invisible copy that reserves the height of the maximum number of lines
            PodcastShowDescription(
                title = "\n".repeat(3),
                subtitle = "\n".repeat(1),
                maxTitleLines = 3,
                maxSubtitleLines = 1,
                modifier = Modifier.alpha(0f)
            )
            // A Box takes the size of its largest child, so a short title stays at the reserved
            // height instead of shrinking the tile and misaligning neighbouring tiles.
            PodcastShowDescription(
                title = data.title,
                subtitle = data.subtitle,
                maxTitleLines = 3,
                maxSubtitleLines = 1
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Divider(thickness = 1.dp, color = colors.divider)
    }
}

@Preview
@Composable
internal fun PreviewPodcastShow() {
    Preview {
        // Index 1 and a no-op callback are enough here, because the preview only renders and never
        // handles a tap.
        PodcastShow(
            1,
            HomeMockData.podcastShowData,
            onLinkClicked = { _, _ -> run {} }
        )
    }
}

/*
 * Renders a clickable podcast show tile: a square, cropped cover image above a centred title and
 * subtitle, on the theme's tertiary background. The text block's height is computed from the
 * theme's line heights, so each tile's text area is the same height however many lines the title
 * actually uses. A click hands the show's link and an ItemClickData (id, the tile's position
 * index, teaser metadata) to the caller's callback. A preview shows one sample tile inside
 * VideoDestinationPreview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow.Companion.Ellipsis
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * The index is not used for layout; it only reaches ItemClickData, so callers must pass the tile's
 * position in its row or list.
 */
@Composable
internal fun PodcastShow(
    index: Int,
    data: AmaliaPodcastShowData,
    onLinkClicked: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
) {
    val typography = LocalAmaliaTypography.current
    val body1TextStyle = typography.body1
    val heading3TextStyle = typography.heading3

    // The same value is used as the inner column's gap, so the reserved height and the real gap
    // stay equal; changing one without the other would clip or pad the text.
    val spacing = 5.dp

    // Line heights are defined in text units and converted to dp with the current density, so the
    // reserved height follows the user's font scale.
    val heading3LineHeight = with(LocalDensity.current) { heading3TextStyle.lineHeight.toDp() }
    val body1LineHeight = with(LocalDensity.current) { body1TextStyle.lineHeight.toDp() }

    // Fixed text area height: three title lines, one subtitle line and the spacing between them
    val height = (heading3LineHeight * 3) + body1LineHeight + spacing

    // Width 144dp includes the 10dp padding on each side, so the content, and thus the square
    // image, is 124dp wide.
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        modifier = modifier
            .background(LocalAmaliaColors.current.tertiary)
            .width(144.dp)
            .padding(10.dp)
            .clickable {
                // The callback gets the raw link plus tracking data; navigation and tracking are
                // left to the caller.
                onLinkClicked(
                    data.link,
                    ItemClickData(
                        id = data.id,
                        index = index,
                        teaserMetaData = data.teaserMetaData,
                    ),
                )
            },
    ) {
        // aspectRatio(1f) on full width makes the image 124dp square, and Crop fills it without
        // letterboxing.
        AsyncImage(
            model = data.imageUrl,
            contentDescription = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(5.dp)),
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.Crop,
        )
        // The fixed height is three title lines, one subtitle line and one 5dp gap. For example,
        // with a 20dp title line and a 16dp subtitle line it is 60 + 16 + 5 = 81dp. The extra
        // horizontal padding narrows the text further to 104dp.
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing),
            modifier = Modifier
                .height(height)
                .padding(horizontal = 10.dp),
        ) {
            // maxLines = 3 matches the three title lines reserved above; longer titles end in an
            // ellipsis.
            Text(
                text = data.title,
                style = heading3TextStyle,
                color = LocalAmaliaColors.current.quaternary,
                textAlign = TextAlign.Center,
                maxLines = 3,
                overflow = Ellipsis,
            )
            // One line, matching the single subtitle line in the reserved height.
            Text(
                text = data.subtitle,
                style = body1TextStyle,
                color = LocalAmaliaColors.current.quaternary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = Ellipsis,
            )
        }
    }
}

@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
fun PreviewPodcastShow() {
    // The tile is wrapped so the theme locals it reads are provided in the preview.
    VideoDestinationPreview {
        PodcastShow(
            index = 0,
            data = AmaliaPodcastShowData(
                id = "216747611",
                title = "Sample podcast",
                subtitle =
                    "Host One en Host Two -\nOver de eerste en laatste aflevering",
                imageUrl = "https://images.example/artist/1/cover.png",
                link = AmaliaVideoNavLink.PodcastShow("216747611"),
                teaserMetaData = null,
            ),
            onLinkClicked = { _, _ -> },
        )
    }
}

package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlin.math.abs

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Displays a clickable banner image, using the image that best matches the current device size.
 *
 * @param data The data for the banner, including the image(s).
 * @param onLinkClick Callback invoked when the banner is clicked.
 * @param modifier Modifier to be applied to the layout.
 */
@Composable
internal fun VideoBanner(
    data: AmaliaVideoBannerData,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box clears its children's semantics, so the banner is one accessibility node read only
    // by the image's alt text; the image itself therefore has no description.
    val deviceSize = LocalAmaliaDeviceSize.current
    // The choice is cached against the image map and device size, so it is not re-sorted on every recomposition.
    val bestImage = remember(data.images, deviceSize) {
        findBestImage(data, deviceSize)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .clickable(
                onClick = {
                    onLinkClick(data.link, ItemClickData(data.contentId, 0, data.teaserMetaData))
                }
            )
            .clearAndSetSemantics {
                // Empty when no image is available, rather than null.
                contentDescription = bestImage?.alt.orEmpty()
            }
    ) {
        // The model is null when the banner has no images at all.
        AsyncImage(
            model = bestImage?.buildUrl(density = Image.Density.HIGH),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.FillWidth
        )
    }
}

// Picks the available image whose size is closest to the one preferred for the device size.
private fun findBestImage(data: AmaliaVideoBannerData, deviceSize: AmaliaDeviceSize): Image? {
    val preferredImageSize = when (deviceSize) {
        AmaliaDeviceSize.Small -> AmaliaVideoBannerData.ImageSize.Small
        AmaliaDeviceSize.Medium -> AmaliaVideoBannerData.ImageSize.Medium
        AmaliaDeviceSize.Large -> AmaliaVideoBannerData.ImageSize.Large
        AmaliaDeviceSize.ExtraLarge -> AmaliaVideoBannerData.ImageSize.ExtraLarge
    }

    // Sorts sizes by distance from the preferred one; for example, with preferred ordinal 1,
    // ordinals 0 to 3 have distances 1, 0, 1, 2. sortedBy is stable, so a tie goes to the earlier
    // entry. Returns null if the map holds none.
    return AmaliaVideoBannerData.ImageSize.entries
        .sortedBy { abs(it.ordinal - preferredImageSize.ordinal) }
        .firstNotNullOfOrNull { data.images[it] }
}

@Preview
@Composable
internal fun PreviewVideoBanner() {
    VideoDestinationPreview { }
}

/*
 * Chooses a tile layout from the device size in LocalAmaliaDeviceSize: Small devices get a
 * VideoBar and every other size gets a VideoSquare. Each is given its own conversion of the same
 * responsive data. index, onLinkClick and modifier pass through unchanged, so the tile that is
 * drawn decides what link and ItemClickData the callback receives.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@Preview
@Composable
internal fun PreviewVideoResponsiveTile() {
    VideoDestinationPreview {
        VideoResponsiveTile(
            index = 0,
            data = AmaliaVideoResponsiveData(
                id = "1",
                title = "Test Teaser Title",
                imageUrl = "https://unused",
                link = AmaliaVideoNavLink.None
            ),
            onLinkClick = { _, _ -> }
        )
    }
}

@Composable
fun VideoResponsiveTile(
    index: Int,
    data: AmaliaVideoResponsiveData,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier
) {
    // The device size is read during composition, so a change to LocalAmaliaDeviceSize recomposes
    // this and can swap the layout.
    when (LocalAmaliaDeviceSize.current) {
        AmaliaDeviceSize.Small -> VideoBar(
            index = index,
            data = data.toVideoBarData(),
            onLinkClick = onLinkClick,
            modifier = modifier
        )

        else -> VideoSquare(
            index = index,
            data = data.toVideoSquareData(),
            onLinkClick = onLinkClick,
            modifier = modifier
        )
    }
}

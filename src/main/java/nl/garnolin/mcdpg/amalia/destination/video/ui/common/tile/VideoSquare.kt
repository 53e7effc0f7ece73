/*
 * Renders one video tile: a 16:9 thumbnail with overlays, then the title beneath it, and reports
 * taps through onLinkClick together with tracking data. The single isPlaying flag from the data
 * drives the tile's state. While playing, it dims the image and title to 30% opacity, disables
 * clicks, hides the play icon and swaps the duration badge for an uppercase current-video label.
 * Nested semantics traversal groups and indices set the order in which accessibility services
 * visit the title, the thumbnail and the auth icon.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.AmaliaVideoAuthIcon
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.AmaliaVideoDurationText

/**
 * The index is not used for layout; it is only forwarded into ItemClickData so the click report
 * carries the tile's position as the caller supplies it.
 */
@Composable
internal fun VideoSquare(
    index: Int,
    data: AmaliaVideoSquareData,
    onLinkClick: (link: AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current
    val isPlaying = data.isPlaying
    // A single alpha value is shared by the thumbnail and the title, so both fade together, while
    // the overlay badges stay at full opacity.
    val alpha = if (isPlaying) 0.3f else 1.0f

    Column(
        modifier = modifier
            .clickable(enabled = !isPlaying) {
                // ItemClickData is built from the video id, the caller's index and the teaser
                // metadata, so tracking receives the same position the list passed in.
                onLinkClick(data.link, ItemClickData(data.id, index, data.teaserMetaData))
            }
            .semantics(mergeDescendants = false) {
                // Making the column a traversal group sorts its children by traversalIndex. The
                // title (0) is therefore visited before the thumbnail box (1), even though the
                // title is laid out below it.
                isTraversalGroup = true
            },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // An aspect ratio of 1.77777778 is about 16/9, so a 320dp-wide tile gets a 180dp-tall
        // thumbnail; zIndex 1 draws this box above the title where they overlap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77777778f)
                .zIndex(1f)
                .semantics(mergeDescendants = false) {
                    traversalIndex = 1f
                }
            ,
            contentAlignment = Alignment.TopStart,
        ) {

            // The image fills the box, is cropped to fill it and is clipped to 5dp rounded
            // corners. It has no content description, so it is skipped by screen readers and the
            // title carries the meaning.
            AsyncImage(
                modifier = Modifier
                    .matchParentSize()
                    .alpha(alpha)
                    .clip(RoundedCornerShape(5.dp)),
                model = data.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                placeholder = previewPlaceholder()
            )

            // The centered 48dp play icon appears only on tiles that can be clicked.
            if (!isPlaying) {
                Image(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(48.dp),
                    painter = painterResource(id = R.drawable.mcdpg_video_destination_ic_play),
                    contentDescription = null
                )
            }

            // This inner box insets all badges 5dp from the thumbnail edges. As its own traversal
            // group, it keeps the auth icon's index 2 ordered inside the thumbnail.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(5.dp)
                    .semantics(mergeDescendants = false) {
                        isTraversalGroup = true
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                // The auth icon sits in the top-end corner in both states.
                AmaliaVideoAuthIcon(
                    authLevel = data.authLevel,
                    Modifier
                        .align(Alignment.TopEnd)
                        .semantics(mergeDescendants = false) {
                            traversalIndex = 2f
                        }
                )

                // The current-video label takes the duration badge's bottom-end spot, with the
                // same translucent black background, white text and padding.
                if (isPlaying) {
                    Text(
                        text = provideString(StringKey.Media.Video.CurrentVideo).uppercase(),
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .background(color = AmaliaColors.Black.alpha50)
                            .padding(
                                horizontal = 6.dp,
                                vertical = 4.dp
                            ),
                        color = AmaliaColors.White,
                        style = typography.body2
                    )
                } else {
                    // When duration is null, no badge is drawn in the bottom-end corner.
                    data.duration?.let {  duration ->
                        AmaliaVideoDurationText(
                            duration = duration.toLong(),
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .background(color = AmaliaColors.Black.alpha50)
                                .padding(
                                    horizontal = 6.dp,
                                    vertical = 4.dp
                                ),
                            color = AmaliaColors.White,
                            style = typography.body2
                        )
                    }
                }
            }
        }

        // The title is dimmed with the thumbnail when playing. Its 16dp bottom padding is the
        // space after the tile, on top of the 8dp spacing between the column's children.
        Text(
            modifier = Modifier
                .alpha(alpha)
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 16.dp
                )
                .semantics(mergeDescendants = false) {
                    traversalIndex = 0f
                },
            text = data.title,
            color = colors.quaternary,
            style = typography.heading3,
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewVideoSquare(@PreviewParameter(BooleanPreviewParameterProvider::class) isPlaying: Boolean) {
    VideoDestinationPreview {
        // Copying the preview data with the provider's boolean renders both the playing and the
        // idle states.
        VideoSquare(
            index = 0,
            data = previewVideoSquareData.copy(isPlaying = isPlaying),
            onLinkClick = { _, _ -> }
        )
    }
}

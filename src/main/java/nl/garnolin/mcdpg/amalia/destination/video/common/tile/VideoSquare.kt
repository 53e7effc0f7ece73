/*
 * Draws a video tile: a 16:9 thumbnail with an auth marker, then a title below it. When
 * `data.isPlaying` is true, the thumbnail and title fade to 30% alpha and clicks are turned off. A
 * "now watching" label then takes the place of the play icon and duration label. Otherwise a click
 * passes the item's link and tracking data (id, list index, teaser metadata) to the caller. With
 * `showAsSkeleton`, the image box and title show the skeleton modifier. The preview composable
 * renders one tile from mock data, in the playing or the idle state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.R
import nl.garnolin.mcdpg.amalia.destination.video.common.auth.InlineAuthMarker
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.feature.show.ShowMockData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * `index` is only used to build the click tracking data, so callers should pass the item's
 * position in its list.
 */
@Composable
public fun VideoSquare(
    index: Int,
    data: VideoSquareData,
    onLinkClick: (link: NavLink, trackingData: ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    // A playing item is drawn at 0.3 alpha and any other item at 1. The same value is applied to
    // the thumbnail and the title, but not to the labels or the auth marker.
    val dimAlpha = if (data.isPlaying) 0.3f else 1f
    // Padding comes before `clickable`, so the outer 8dp on each side sits outside the click area
    // and its ripple. The click is disabled while the item is playing, so the current video cannot
    // be reopened.
    Column(
        modifier = modifier
            .padding(horizontal = 8.dp)
            .clickable(
                enabled = !data.isPlaying,
                onClick = {
                    onLinkClick(data.link, ItemClickData(data.id, index, data.teaserMetaData))
                }
            )
    ) {
        // The height comes from the full width, so a 320dp-wide tile gets a 180dp-tall box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .skeleton(RectangleShape, showAsSkeleton)
        ) {
            // `matchParentSize` sizes the image to the box without adding to its measured size.
            // `Crop` fills the 16:9 frame and trims any overflow.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = data.title,
                modifier = Modifier
                    .matchParentSize()
                    .alpha(dimAlpha),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop
            )

            // Placed in the top-end corner, inset by 4dp.
            InlineAuthMarker(
                authMarkerType = data.authMarkerType,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
            )

            // Exactly one bottom-end label is drawn. The play icon only appears when the item is
            // not playing.
            if (data.isPlaying) {
                // The first 4dp padding sets the label in from the corner. The background is drawn
                // inside it, and the 6dp by 4dp padding that follows keeps the text off the
                // background's edges.
                Text(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp)
                        .background(
                            color = colors.nowPlayingLabelBackground,
                            shape = RectangleShape
                        )
                        .padding(
                            horizontal = 6.dp,
                            vertical = 4.dp
                        ),
                    text = provideString(StringKey.Label.VIDEO_OVERLAY_WATCHING_VIDEO).uppercase(),
                    color = colors.nowPlayingLabelText,
                    style = typography.nowPlaying
                )
            } else {
                // A null `contentDescription` makes accessibility services skip this decorative
                // icon.
                Image(
                    painter = painterResource(id = R.drawable.mcdpg_video_destination_ic_play),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(48.dp)
                )
                // `data.duration` is shown as given, with no formatting here.
                Text(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp)
                        .background(
                            color = colors.durationLabelBackground,
                            shape = RectangleShape
                        )
                        .padding(
                            horizontal = 6.dp,
                            vertical = 4.dp
                        ),
                    text = data.duration,
                    color = colors.durationLabelText,
                    style = typography.videoDuration
                )
            }
        }
        // Fades along with the thumbnail. Its skeleton uses the modifier's default shape, not the
        // rectangle used for the image box.
        Text(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 16.dp)
                .alpha(dimAlpha)
                .skeleton(isVisible = showAsSkeleton),
            text = data.title,
            color = colors.titleText,
            style = typography.videoTileTitle
        )
    }
}

/**
 * `isPlaying` only picks which mock data set is rendered.
 */
@Composable
fun PreviewVideoSquare(isPlaying: Boolean) {
    val showVideoSquareData = if (isPlaying) {
        ShowMockData.showVideoSquareDataIsPlaying
    } else {
        ShowMockData.showVideoSquareData
    }
    Preview {
        // Clicks do nothing here, and `showAsSkeleton` keeps its false default.
        VideoSquare(
            index = 0,
            data = showVideoSquareData,
            onLinkClick = { _, _ -> },
            modifier = Modifier.background(LocalVideoDestinationColors.current.background).padding(8.dp)
        )
    }
}

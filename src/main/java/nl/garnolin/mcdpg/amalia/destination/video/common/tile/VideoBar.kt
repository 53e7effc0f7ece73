/*
 * Renders one tappable video row: a 16:9 thumbnail with an auth marker and a duration or
 * now-playing label, followed by the title. Tapping anywhere in the row sends the item's link and
 * a click record built from its id, list index and teaser metadata to the caller. While the item
 * is playing, the thumbnail and title fade to 30% opacity and the label changes to an uppercase
 * watching text. When showAsSkeleton is true, the skeleton modifier is applied to the thumbnail
 * box and the title.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * The index only goes into ItemClickData for the click callback; it has no effect on layout.
 */
@Composable
public fun VideoBar(
    index: Int,
    data: VideoBarData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    // Dims the image and title while this video is the one playing
    val playbackState by animateFloatAsState(if (data.isPlaying) .3f else 1f)

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(horizontal = 8.dp)
            .clickable {
                // The click record is built at tap time from the current data, so it always
                // matches the row as it is shown.
                onLinkClick(
                    data.link,
                    ItemClickData(data.id, index = index, teaserMetaData = data.teaserMetaData),
                )
            },
    ) {
        // A width of 128dp with a 16:9 ratio gives a 72dp height. BottomEnd is the default
        // alignment, which places StateLabel at the lower right; the auth marker overrides this
        // with TopEnd.
        Box(
            contentAlignment = Alignment.BottomEnd,
            modifier = Modifier
                .width(128.dp)
                .aspectRatio(16 / 9f)
                .skeleton(RectangleShape, isVisible = showAsSkeleton),
        ) {
            // Crop fills the full 128x72 box whatever the source aspect ratio. The alpha follows
            // the same animated value as the title, so both fade together.
            AsyncImage(
                data.imageUrl,
                data.title,
                modifier = Modifier
                    .matchParentSize()
                    .alpha(playbackState),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop,
            )

            InlineAuthMarker(
                authMarkerType = data.authMarkerType,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp),
            )

            // It is declared after the image so it draws on top of the thumbnail.
            StateLabel(
                isPlaying = data.isPlaying,
                data,
            )
        }

        Spacer(Modifier.width(10.dp))

        // The title fades with the same animated alpha as the thumbnail and is limited to three
        // lines.
        Text(
            text = data.title,
            modifier = Modifier
                .alpha(playbackState)
                .skeleton(isVisible = showAsSkeleton),
            color = colors.titleText,
            maxLines = 3,
            style = typography.videoTileTitle,
        )
    }
}

@Composable
private fun StateLabel(isPlaying: Boolean, data: VideoBarData) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    // The corner percentages are ordered topStart, topEnd, bottomEnd, bottomStart. When not
    // playing, 50% on both right corners rounds the right end fully and keeps the left edge
    // square. When playing, 0 gives a plain rectangle.
    val cornerPercent = if (isPlaying) 0 else 50
    val shape = RoundedCornerShape(0, cornerPercent, cornerPercent, 0)

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(4.dp)
            .background(colors.durationLabelBackground, shape),
    ) {
        // A when over a Boolean covers both branches, so the label always shows exactly one of the
        // two layouts.
        when (isPlaying) {
            false -> {
                Text(
                    text = data.duration,
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .padding(start = 6.dp, end = 4.dp),
                    color = colors.durationLabelText,
                    style = typography.videoDuration,
                )
                // The play icon has no content description. FillHeight scales it to the height of
                // the row, which the text padding sets.
                Image(
                    painterResource(R.drawable.mcdpg_video_destination_ic_play),
                    null,
                    contentScale = ContentScale.FillHeight,
                )
            }

            true -> {
                // Unlike the duration text, this text passes no explicit color. The label string
                // is uppercased after lookup.
                Text(
                    text = provideString(StringKey.Label.VIDEO_OVERLAY_WATCHING_VIDEO).uppercase(),
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
                    style = typography.nowPlaying,
                )
            }
        }
    }
}

/**
 * Preview helper that shows the mock playing item or the first mock list item, with index 0 and a
 * click handler that does nothing.
 */
@Composable
fun PreviewHomeVideoBar(isPlaying: Boolean) {
    Preview {
        val data = if (isPlaying) HomeMockData.videoBarDataIsPlaying else HomeMockData.videoBarDataList.first()
        VideoBar(0, data, onLinkClick = { _, _ -> })
    }
}

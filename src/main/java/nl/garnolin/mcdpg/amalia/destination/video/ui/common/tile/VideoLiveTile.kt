/*
 * Renders a clickable tile for a live video event: a 16:9 image with overlay icons, then a title
 * and an optional date label beneath it. The outer column merges all descendants into one
 * accessibility node and marks it as a traversal group, so the traversalIndex values on the title
 * (0), date (1), image box (2) and auth icon (3) order reading within the tile rather than
 * following layout order. Whether the play icon, live badge and date label appear depends only on
 * the data's liveEvent, which may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveTileData
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoLiveDateLabel
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors as localAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography as localAmaliaTypography
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.AmaliaVideoAuthIcon

/**
 * Preview entry point that shows the tile inside VideoDestinationPreview with sample data and a
 * click handler that does nothing.
 */
@Composable
fun VideoLiveEventPreview() {
    VideoDestinationPreview {
        VideoLiveTile(
            data = amaliaVideoLiveTileData,
            onClick = {},
        )
    }
}

@Composable
internal fun VideoLiveTile(data: AmaliaVideoLiveTileData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Colours and typography come from composition locals, so the tile uses whatever theme
    // encloses it.
    val colors = localAmaliaColors.current
    val typography = localAmaliaTypography.current

    // Accessibility traversal order: title, date label, image, auth icon
    Column(
        modifier = modifier
            .clickable(
                onClick = onClick,
            )
            .semantics(mergeDescendants = true) { isTraversalGroup = true },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Height follows from width through the 16:9 ratio, so a 320dp-wide tile gets a 180dp-tall
        // image area. Its children are stacked in order: image, play icon, overlay box.
        Box(
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .fillMaxWidth()
                .zIndex(2f)
                .semantics { traversalIndex = 2f },
        ) {
            // FillBounds stretches the image to the exact box size, so images with another aspect
            // ratio are distorted rather than cropped. With no content description, the image adds
            // no text to the merged node.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.FillBounds,
                placeholder = previewPlaceholder(),
            )

            // Comparing with false means a null liveEvent hides the play icon, as does an event
            // whose isUpcoming() returns true.
            if (data.liveEvent?.isUpcoming() == false) {
                Image(
                    painter = painterResource(R.drawable.mcdpg_video_destination_ic_play),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(48.dp),
                )
            }

            // The 8dp padding keeps the corner badges inset from the rounded image edges.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxSize(),
            ) {
                AmaliaVideoAuthIcon(
                    authLevel = data.authLevel,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .height(20.dp)
                        .semantics { traversalIndex = 3f },
                )

                // The live badge shows only when liveEvent exists and isLive() returns true. It
                // can appear together with the play icon.
                if (data.liveEvent?.isLive() == true) {
                    Image(
                        painter = painterResource(R.drawable.mcdpg_video_destination_live),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .height(20.dp),
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = data.title,
                modifier = Modifier.semantics { traversalIndex = 0f },
                color = colors.quaternary,
                style = typography.heading3,
            )

            // With a null liveEvent, no date label is drawn and the text column holds only the
            // title.
            data.liveEvent?.let {
                VideoLiveDateLabel(
                    data = it,
                    modifier = Modifier.semantics { traversalIndex = 1f },
                    color = colors.quaternary,
                    style = typography.body1,
                )
            }
        }
    }
}

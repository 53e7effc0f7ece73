/*
 * Draws one row of a video list: a 16:9 thumbnail with an auth icon and a state badge, next to a
 * title of up to three lines. VideoBar fades the thumbnail and title to 30% opacity with an
 * animation while data.isPlaying is true, and turns off clicks during that time. Otherwise, a
 * click passes the link and an ItemClickData, built from the id, the row index and the teaser
 * metadata, to onLinkClick. StateLabel shows either an upper-cased current-video caption or a
 * duration plus a play icon. PreviewHomeVideoBar wraps the bar with preview data for either state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.AmaliaVideoAuthIcon
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.AmaliaVideoDurationText

/**
 * Reading the State value during composition subscribes the caller, so each animation frame
 * recomposes the modifiers that use it.
 */
private fun playingAlpha(alpha: State<Float>): Float = alpha.value

@Composable
internal fun VideoBar(
    index: Int,
    data: AmaliaVideoBarData,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current
    // Changing isPlaying animates between 1f and 0.3f instead of jumping. The label only names the
    // animation for tooling.
    val alpha =
        animateFloatAsState(
            targetValue = if (data.isPlaying) 0.3f else 1f,
            label = "PlayingAlphaAnimation",
        )
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(enabled = !data.isPlaying) {
                    // The caller supplies index as the row position, and it is sent on for
                    // tracking with the id and teaser metadata.
                    onLinkClick(data.link, ItemClickData(data.id, index, data.teaserMetaData))
                }.semantics {
                    // Grouping lets the traversalIndex values below order accessibility focus
                    // inside the row: the title (0), then the thumbnail box (1), then the state
                    // label (2).
                    isTraversalGroup = true
                },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier =
                Modifier
                    .width(138.dp)
                    .aspectRatio(ratio = 16f / 9f)
                    .zIndex(1f)
                    .semantics {
                        traversalIndex = 1f
                    },
            contentAlignment = Alignment.BottomEnd,
        ) {
            // matchParentSize fills the box without affecting how the box is measured. Crop fills
            // the 16:9 area and trims overflow. The placeholder shows until the URL loads.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = null,
                placeholder = previewPlaceholder(),
                modifier =
                    Modifier
                        .matchParentSize()
                        .alpha(playingAlpha(alpha))
                        .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Crop,
            )

            AmaliaVideoAuthIcon(
                authLevel = data.authLevel,
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp),
            )

            // StateLabel takes the playing flag from its own parameter and reads only the duration
            // from data.
            StateLabel(
                isPlaying = data.isPlaying,
                data = data,
                modifier = Modifier.semantics { traversalIndex = 2f },
            )
        }
        // weight(1f) gives the title all the width left after the 138dp box and the 10dp gap.
        // Longer titles are cut with an ellipsis after line three.
        Text(
            modifier =
                Modifier
                    .alpha(playingAlpha(alpha))
                    .weight(1f)
                    .semantics { traversalIndex = 0f },
            text = data.title,
            style = typography.heading3,
            color = colors.quaternary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

@Composable
private fun StateLabel(
    isPlaying: Boolean,
    data: AmaliaVideoBarData,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current
    // Only the label for a video that is not playing gets rounded end corners
    val cornerPercent = if (isPlaying) 0 else 50
    // Padding comes before background, so the 4dp inset stays outside the dark badge.
    Row(
        modifier =
            modifier
                .padding(4.dp)
                .background(
                    color = AmaliaColors.Black.alpha50,
                    shape = RoundedCornerShape(0, cornerPercent, cornerPercent, 0),
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isPlaying) {
            Text(
                text = provideString(StringKey.Media.Video.CurrentVideo).uppercase(),
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
                color = colors.quaternary,
                style = typography.body3,
            )
        } else {
            // When duration is null, the badge shows only the play icon.
            data.duration?.let {
                AmaliaVideoDurationText(
                    duration = it.toLong(),
                    modifier =
                        Modifier
                            .padding(vertical = 4.dp)
                            .padding(start = 6.dp, end = 4.dp),
                    color = colors.quaternary,
                    style = typography.body3,
                )
            }

            // FillHeight scales the play icon to the height it is given and keeps its aspect
            // ratio.
            Image(
                painter = painterResource(R.drawable.mcdpg_video_destination_ic_play),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}

@Composable
fun PreviewHomeVideoBar(
    isPlaying: Boolean,
) {
    VideoDestinationPreview {
        // The no-op click handler and the copied preview data let this render either state with no
        // navigation.
        VideoBar(
            index = 0,
            data =
                previewVideoBarData.copy(
                    isPlaying = isPlaying,
                ),
            onLinkClick = { _, _ -> },
        )
    }
}

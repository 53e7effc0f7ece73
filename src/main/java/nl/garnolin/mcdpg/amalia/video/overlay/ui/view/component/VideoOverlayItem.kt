/*
 * Renders one recommended video as a tappable tile in the video overlay, in either a large or a
 * compact layout. The choice comes from the overlay feature set in the composition, and both
 * layouts share the same thumbnail, duration badge, play indicator and dimming helpers. The
 * recommendation's isPlaying flag drives every visual difference between states: when it is set,
 * the thumbnail and title are faded, the play indicator is hidden and the badge shows a
 * current-video label instead of the duration. Colors and typography come from the overlay's
 * composition locals, so callers must provide them.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonDefaults
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.AmaliaVideoDurationText
import nl.garnolin.mcdpg.amalia.video.overlay.data.model.AmaliaRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.ui.MCDPGVideoOverlayFeature
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.local.LocalVideoOverlayFeatures
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.preview.VideoOverlayPreview
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.preview.previewRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.LocalVideoOverlayColors
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.LocalVideoOverlayTypography

/**
 * Public entry point that only dispatches to one layout and passes the same arguments through
 * unchanged.
 */
@Composable
fun VideoOverlayItem(
    recommendation: AmaliaRecommendation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The large layout is used exactly when LargeThumbnails is in the feature set read from
    // LocalVideoOverlayFeatures; any other set, including an empty one, gives the compact layout.
    val largeItemsFeatureFlag = LocalVideoOverlayFeatures.current.contains(
        MCDPGVideoOverlayFeature.LargeThumbnails
    )

    if (largeItemsFeatureFlag) {
        VideoOverlayLargeItem(
            recommendation = recommendation,
            onClick = onClick,
            modifier = modifier
        )
    } else {
        VideoOverlaySmallItem(
            recommendation = recommendation,
            onClick = onClick,
            modifier = modifier
        )
    }
}

/**
 * Renders one preview per value from BooleanPreviewProvider, showing the large tile both with and
 * without the playing state.
 */
@Preview(showBackground = true)
@Composable
fun PreviewVideoOverlayLargeItem(
    @PreviewParameter(BooleanPreviewProvider::class)
    isPlaying: Boolean
) {
    VideoOverlayPreview {
        VideoOverlayLargeItem(
            recommendation = previewRecommendation.copy(isPlaying = isPlaying),
            onClick = { }
        )
    }
}

/**
 * Full-width, stacked layout: the thumbnail spans the whole width and the title sits below it, and
 * the whole column is one click target.
 */
@Composable
private fun VideoOverlayLargeItem(
    recommendation: AmaliaRecommendation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val videoOverlayColors = LocalVideoOverlayColors.current
    val videoOverlayTypography = LocalVideoOverlayTypography.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
    ) {
        // With the width filled first, the height follows the ratio, so a 320dp-wide tile gets a
        // 180dp-tall thumbnail.
        Box(
            modifier = Modifier
                // hardcoded 16x9 aspect ratio
                .aspectRatio(16F / 9F)
                .fillMaxWidth()
        ) {
            // Fills the box, and is faded through the alpha extension below while this
            // recommendation is playing.
            VideoOverlayImage(
                recommendation = recommendation,
                modifier = Modifier.alpha(recommendation).fillMaxSize()
            )

            // Declared after the image so it draws on top of it in the bottom-start corner.
            VideoOverlayItemDuration(
                recommendation = recommendation,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(5.dp)
            )

            // Only render the play button when the recommendation is not playing
            if (!recommendation.isPlaying) {
                // The larger 48dp button with a 24dp icon fits the wide thumbnail, while the
                // compact tile uses smaller sizes.
                VideoOverlayPlayButton(
                    iconSize = 24.dp,
                    modifier = Modifier.align(Alignment.Center).size(48.dp)
                )
            }
        }
        // The title is capped at three lines with an ellipsis. The extra 20dp of bottom padding
        // separates it from the next tile.
        Text(
            modifier = Modifier
                .alpha(recommendation)
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .padding(
                    top = 5.dp,
                    bottom = 20.dp
                ),
            text = recommendation.title,
            color = videoOverlayColors.text,
            style = videoOverlayTypography.recommendationTitle,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Renders one preview per value from BooleanPreviewProvider for the compact layout.
 */
@Preview(showBackground = true)
@Composable
fun PreviewVideoOverlaySmallItem(
    @PreviewParameter(BooleanPreviewProvider::class)
    isPlaying: Boolean
) {
    VideoOverlayPreview {
        VideoOverlaySmallItem(
            recommendation = previewRecommendation.copy(isPlaying = isPlaying),
            onClick = { }
        )
    }
}

/**
 * Compact layout: a fixed-height row with a fixed-size thumbnail on the left and the title taking
 * the rest of the width.
 */
@Composable
private fun VideoOverlaySmallItem(
    recommendation: AmaliaRecommendation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val videoOverlayColors = LocalVideoOverlayColors.current
    val videoOverlayTypography = LocalVideoOverlayTypography.current

    // Padding is applied before clickable, so the click area is the row inside the 10dp and 5dp
    // insets, not the full 80dp strip.
    Row(
        modifier = modifier
            .height(80.dp)
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .clickable { onClick() }
    ) {
        // The 70dp height matches the 80dp row minus 5dp of vertical padding on each side, so the
        // thumbnail fills the row's inner height.
        Box(
            modifier = Modifier.size(width = 128.dp, height = 70.dp)
        ) {
            VideoOverlayImage(
                recommendation = recommendation,
                modifier = Modifier.alpha(recommendation).fillMaxSize()
            )

            VideoOverlayItemDuration(
                recommendation = recommendation,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(5.dp)
            )

            // Only render the play button when the recommendation is not playing
            if (!recommendation.isPlaying) {
                VideoOverlayPlayButton(
                    iconSize = 13.dp,
                    modifier = Modifier.align(Alignment.Center).size(30.dp)
                )
            }
        }
        // weight(1f) gives the title all the width left after the 128dp thumbnail.
        Text(
            modifier = Modifier
                .alpha(recommendation)
                .weight(1f)
                .padding(horizontal = 10.dp, vertical = 5.dp),
            text = recommendation.title,
            color = videoOverlayColors.text,
            style = videoOverlayTypography.recommendationTitle,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Loads the recommendation's thumbnail into whatever bounds the caller's modifier sets.
 */
@Composable
private fun VideoOverlayImage(
    recommendation: AmaliaRecommendation,
    modifier: Modifier = Modifier
) {
    val videoOverlayColors = LocalVideoOverlayColors.current

    // The tinted background is passed to conditional together with LocalInspectionMode, which
    // Compose sets to true only while rendering tooling previews.
    AsyncImage(
        modifier = modifier.conditional(LocalInspectionMode.current) {
            background(color = videoOverlayColors.onBackground.copy(alpha = 0.2f))
        },
        model = recommendation.image?.buildUrl(),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun VideoOverlayPlayButton(
    iconSize: Dp = AmaliaPlayButtonDefaults.iconSize,
    modifier: Modifier = Modifier
) {
    // The button is disabled, has an empty onClick and stays in the Idle state, so it serves only
    // as a visual play indicator and has no action of its own.
    AmaliaPlayButton(
        state = AmaliaPlayButtonState.Idle,
        modifier = modifier,
        enabled = false,
        onClick = { },
        iconSize = iconSize
    )
}

/**
 * Badge in the thumbnail corner showing either the video length or, for the playing item, a
 * current-video label.
 */
@Composable
private fun VideoOverlayItemDuration(
    recommendation: AmaliaRecommendation,
    modifier: Modifier = Modifier
) {
    val videoOverlayTypography = LocalVideoOverlayTypography.current

    // The semi-transparent black rounded background sits behind white text, so the badge stays
    // readable over any thumbnail.
    Box(
        modifier = modifier
            .background(
                color = AmaliaColors.Black.alpha50,
                shape = RoundedCornerShape(5.dp)
            )
            .padding(horizontal = 5.dp)
            .padding(vertical = 3.dp)
    ) {
        // Turning off includeFontPadding removes Android's extra font top and bottom padding, so
        // the badge hugs the text with only the 3dp set above.
        val durationStyle = videoOverlayTypography.recommendationDuration.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )

        // The localized label is uppercased at runtime, whatever case the string resource uses.
        if (recommendation.isPlaying) {
            Text(
                text = provideString(StringKey.Media.Video.CurrentVideo).uppercase(),
                color = AmaliaColors.White,
                style = durationStyle
            )
        } else {
            AmaliaVideoDurationText(
                duration = recommendation.duration,
                color = AmaliaColors.White,
                style = durationStyle
            )
        }
    }
}

/**
 * This overload takes a recommendation rather than a Float, and it resolves to the Float-based
 * alpha modifier inside. A playing recommendation is drawn at 0.3 opacity (30%), and any other is
 * fully opaque.
 */
private fun Modifier.alpha(recommendation: AmaliaRecommendation): Modifier = this.alpha(
    alpha = if (recommendation.isPlaying) {
        0.3f
    } else {
        1f
    }
)

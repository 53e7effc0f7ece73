/*
 * Renders one recommended production as a clickable tile with rounded corners. A cropped image,
 * fetched at the tile's measured width, sits under a vertical gradient scrim, and the title is
 * drawn on top. The preview wraps the tile in the video preview theme inside a padded box.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.previewVideoPlayable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoTypography
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoProduction

/**
 * Amalia recommendation item composable.
 *
 */
@Composable
internal fun VideoRecommendationItem(
    production: AmaliaVideoProduction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Density is read here so the tile's dp width can be turned into pixels for the image request.
    val density = LocalDensity.current
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current

    // BoxWithConstraints supplies maxWidth, so the requested image matches the space the layout
    // gives the tile; the translucent background is drawn inside the rounded clip.
    BoxWithConstraints(
        modifier = modifier
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(5.dp))
            .background(colors.background.copy(alpha = 0.4f)),
    ) {
        // An unbounded width leaves the image size up to the image service
        val width = if (maxWidth == Dp.Infinity) {
            null
        } else {
            // For example, a maxWidth of 160.dp at density 2.0 requests a 320 px wide image.
            with(density) { maxWidth.roundToPx() }
        }

        // The image fills the tile and is cropped to it; it has no content description, and the
        // title text is what names the production.
        AsyncImage(
            modifier = Modifier.fillMaxSize(),
            model = production.image.buildUrl(
                width = width,
                density = Image.Density.MEDIUM
            ),
            contentScale = ContentScale.Crop,
            contentDescription = null
        )

        // The three colour stops are spaced evenly, so the scrim fades from transparent at the top
        // to 66% background at the middle and stays there to the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            AmaliaColors.Transparent,
                            colors.background.copy(alpha = 0.66f),
                            colors.background.copy(alpha = 0.66f)
                        )
                    )
                )
        )

        // With softWrap off, the title only breaks at explicit newlines; longer lines end in an
        // ellipsis.
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth()
                .padding(5.dp),
            text = production.title,
            color = colors.content,
            overflow = TextOverflow.Ellipsis,
            style = typography.recommendation,
            softWrap = false,
            maxLines = 2
        )
    }
}

@Preview
@Composable
private fun PreviewVideoRecommendation() {
    VideoPreview {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
        ) {
            // The non-null assertion throws if the preview playable has no production.
            VideoRecommendationItem(
                production = previewVideoPlayable.production!!,
                onClick = { }
            )
        }
    }
}

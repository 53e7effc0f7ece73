/*
 * Draws a fixed-size clickable poster tile: a cropped image with rounded corners, plus an optional
 * uppercase label laid over its center. The overload that takes AmaliaVideoPosterData only unpacks
 * it into the overload that takes separate fields. That overload reads colors and typography from
 * composition locals and stacks the label Text over the AsyncImage inside one Box. A preview
 * renders a poster with sample data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.foundation.shape.RoundedCornerShape

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPosterData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Preview
@Composable
internal fun PreviewVideoPoster() {
    VideoDestinationPreview {
        VideoPoster(
            data = AmaliaVideoPosterData(
                title = "Test Teaser Title",
                imageUrl = "https://unused",
                showId = "1", link = AmaliaVideoNavLink.None
            ),
            onClick = { },
            modifier = Modifier
                .width(136.dp)
                .height(200.dp)
        )
    }
}

@Composable
internal fun VideoPoster(
    data: AmaliaVideoPosterData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only title, label and imageUrl are forwarded; showId and link from data are not used here,
    // so onClick receives no item details.
    VideoPoster(
        title = data.title,
        label = data.label,
        imageUrl = data.imageUrl,
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
internal fun VideoPoster(
    title: String?,
    label: String?,
    imageUrl: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current
    // The 136 by 200 dp size comes after the caller's modifier, so a size the caller already set
    // takes priority (caller width 100.dp gives a 100 dp tile). Clickable comes after the size, so
    // the whole tile is the touch target.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .width(136.dp)
            .height(200.dp)
            .clickable(onClick = onClick)
    ) {
        // matchParentSize fills the Box without adding to its measured size; Crop fills the 5 dp
        // rounded clip and cuts off the overflow. A null title leaves the image without a
        // description.
        AsyncImage(
            contentScale = ContentScale.Crop,
            model = imageUrl,
            contentDescription = title,
            placeholder = previewPlaceholder(),
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(5.dp))
        )
        // A null label skips the overlay, leaving only the image.
        if (label != null) {
            // The padding, background, padding chain gives a 5 dp clear margin outside the
            // brand-colored box and 5 dp of space inside it. Text past two lines is cut off.
            Text(
                label
                    .uppercase(),
                style = typography.body3,
                color = colors.quaternary,
                textAlign = TextAlign.Start,
                maxLines = 2,
                modifier = Modifier
                    .padding(5.dp)
                    .background(color = colors.brandPrimary)
                    .padding(5.dp)
            )
        }
    }
}

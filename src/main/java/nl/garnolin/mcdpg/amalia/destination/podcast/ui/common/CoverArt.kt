/*
 * Loads a podcast cover image from a URL into a box clipped to rounded corners. A preview wraps it
 * in the podcast destination preview root at a fixed size.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Composable
internal fun CoverArt(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: Painter? = previewPlaceholder(),
) {
    // Clipping the outer box rounds the corners of both the placeholder and the loaded image.
    Box(
        modifier = modifier.clip(
            RoundedCornerShape(5.dp),
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image fills the box and Crop scales it to cover that area, trimming overflow, so the
        // caller's modifier alone sets the size.
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            placeholder = placeholder,
            contentScale = ContentScale.Crop,
        )
    }
}

@Preview
@Composable
internal fun PreviewCoverArt() {
    PodcastDestinationPreviewRoot {
        // A fixed 100 dp size is given because CoverArt has no size of its own.
        CoverArt(
            imageUrl = "",
            modifier = Modifier
                .size(
                    100.dp,
                ),
        )
    }
}

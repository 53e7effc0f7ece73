/*
 * Renders a podcast cover image loaded asynchronously from a URL with Coil, cropped into a rounded
 * rectangle with 5dp corners, and can overlay a small play icon in the bottom-right corner. The
 * caller's modifier sizes and places the whole box, and the image stretches to fill it. A preview
 * composable shows the cover at 100dp once for each Boolean the preview provider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.R
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

@Composable
internal fun CoverArt(
    imageUrl: String,
    showPlayIcon: Boolean,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: Painter? = previewPlaceholder(),
) {
    // The clip comes after the caller's modifier, so it applies at the final size, and the image
    // and the play icon are both clipped to the rounded corners.
    val imageModifier =
        modifier
            .clip(RoundedCornerShape(5.dp))

    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = imageModifier,
    ) {
        // Crop scales the image to cover the whole box and cuts off any overflow, so a non-square
        // image is trimmed rather than letterboxed. The placeholder painter shows until the image
        // loads.
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            contentScale = ContentScale.Crop,
            placeholder = placeholder,
            modifier = Modifier.fillMaxSize(),
        )
        // The icon is declared after the image, so it draws on top. Its own BottomEnd alignment
        // overrides the box's CenterStart default.
        @Suppress("MagicNumber")
        if (showPlayIcon) {
            Image(
                painter = painterResource(R.drawable.mcdpg_podcast_destination_ic_play_circle),
                contentDescription = null,
                modifier =
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 3.dp, bottom = 3.dp)
                        .size(20.dp),
            )
        }
    }
}

@Suppress("MagicNumber")
@androidx.compose.ui.tooling.preview.Preview
@Composable
fun PreviewCoverArt(
    @PreviewParameter(BooleanPreviewProvider::class) showPlayIcon: Boolean,
) {
    Preview {
        // CoverArt sets no size of its own, so the 100dp modifier here decides the size of the
        // preview.
        CoverArt(
            imageUrl = "",
            showPlayIcon = showPlayIcon,
            modifier = Modifier.size(100.dp),
        )
    }
}

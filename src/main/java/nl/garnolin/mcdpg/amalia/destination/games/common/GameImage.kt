/*
 * Shows a game image loaded asynchronously from its source, with the image's alt text as its
 * accessibility description.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

@Composable
internal fun GameImage(
    icon: Image,
    modifier: Modifier = Modifier
) {
    // ContentScale.Fit scales the whole image into the given bounds, keeping its aspect ratio, so
    // nothing is cropped.
    AsyncImage(
        model = icon.src,
        contentDescription = icon.alt,
        modifier = modifier,
        placeholder = previewPlaceholder(),
        contentScale = ContentScale.Fit
    )
}

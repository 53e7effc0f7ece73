/*
 * Shows a remote image cropped to fill its box, with a strip along the bottom that shades from
 * transparent to a given color so the picture blends into the surrounding background. The image
 * loads asynchronously and crossfades in, and the strip's height sets how tall the blend is.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder

@Composable
internal fun DetailHeaderBackgroundImage(
    backgroundImageUrl: String,
    backgroundColor: Color,
    fadeToBackgroundHeight: Dp,
    modifier: Modifier = Modifier
) {
    // BottomCenter pins the fade strip to the lower edge. Children sized with matchParentSize
    // don't count toward the Box size, so the Box is sized by the caller's modifier and the strip
    // alone.
    Box(modifier = modifier, contentAlignment = Alignment.BottomCenter) {
        // Crossfade animates the loaded image in over whatever previewPlaceholder returns, which
        // shows while the request is pending.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(backgroundImageUrl).crossfade(true).build(),
            contentDescription = null,
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .matchParentSize()
        )

        // Fades the bottom of the image into the background color
        val backgroundGradient = Brush.verticalGradient(
            listOf(
                backgroundColor.copy(alpha = 0f),
                backgroundColor
            )
        )
        // Drawn after the image, so it sits on top. With two stops, its top edge is fully
        // transparent and its bottom edge solid backgroundColor; a 40.dp height gives a 40.dp
        // blend.
        Box(
            modifier = Modifier
                .background(backgroundGradient)
                .fillMaxWidth()
                .height(fadeToBackgroundHeight)
        )
    }
}

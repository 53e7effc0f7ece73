package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.commit451.coiltransformations.BlurTransformation
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur

private const val BLUR_RADIUS_DEFAULT = 18F
private const val BLUR_SAMPLING_DEFAULT = 10F

/**
 * A composable function that displays a blurred background image from a URL.
 *
 * This component loads an image asynchronously from the specified [imageUrl], applies a
 * configurable blur transformation, and overlays a semi-transparent color on top, below the
 * foreground content. It supports custom placeholders and sizes the image request based on
 * the component's constraints.
 *
 * @param imageUrl The URL of the image to display as the blurred background.
 * @param modifier The [Modifier] for this composable. Defaults to [Modifier].
 * @param fadeColor The [Color] overlay applied on top of the image.
 *                  Defaults to a semi-transparent black color defined in [BlurredImageDefaults.fadeColor].
 * @param placeholder An optional [Painter] displayed while the image is loading. Defaults to the
 *                    blurred preview placeholder.
 * @param blurRadius The radius of the blur effect applied to the image. Higher values result
 *                   in a stronger blur. Defaults to [BLUR_RADIUS_DEFAULT].
 * @param blurSampling The sampling factor for the blur effect. Defaults to [BLUR_SAMPLING_DEFAULT].
 * @param foreground A composable lambda containing the foreground content that will be
 *                   displayed over the blurred image.
 */
@Composable
internal fun BlurredImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    fadeColor: Color = BlurredImageDefaults.fadeColor,
    placeholder: Painter? = previewPlaceholderBlur(),
    blurRadius: Float = BLUR_RADIUS_DEFAULT,
    blurSampling: Float = BLUR_SAMPLING_DEFAULT,
    foreground: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        val context = LocalContext.current

        // The request is sized to the box's maximum constraints in pixels rather than the source
        // size; in an unbounded parent these are Constraints.Infinity.
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .size(constraints.maxWidth, constraints.maxHeight)
            .transformations(BlurTransformation(context, blurRadius, blurSampling))
            .build()

        // The image is a decorative background, so it gets no content description.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .clipToBounds()
                .scale(1.5f, 2.5f),
            placeholder = placeholder,
            contentScale = ContentScale.Crop,
        )

        // Drawn after the image and before the foreground, so the fade covers only the image.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(fadeColor),
        )

        // Box children draw in call order, so calling this last keeps the foreground on top.
        foreground()
    }
}

/**
 * A preview composable for the [BlurredImage].
 *
 * This composable demonstrates a [BlurredImage] instance with a placeholder image URL.
 * It displays a blurred background image with no additional foreground content.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPodcastHighlightBackground() {
    // With an empty foreground, the preview shows only the blurred image and fade at 200 dp.
    BlurredImage(
        imageUrl = "preview",
        modifier = Modifier.size(200.dp),
    ) {
    }
}

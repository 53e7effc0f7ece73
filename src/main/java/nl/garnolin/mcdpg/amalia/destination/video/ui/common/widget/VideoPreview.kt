/*
 * Draws a video thumbnail inside a VideoContainer. The image is cropped to fill the box, a
 * vertical gradient running from transparent to the theme's primary colour is laid over it, and
 * the auth-level icon sits at the bottom centre. The children are drawn in that order, so each one
 * paints over the one before. The gradient's end point comes from the measured maximum height, so
 * it always turns solid 64 pixels above the bottom edge. In inspection mode the image gets a white
 * background.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import coil.compose.AsyncImage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.ExperimentalComposeUiApi
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPreviewData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoContainer
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.AmaliaVideoAuthIcon

/**
 * Shows an authenticated video, so the auth icon is drawn for the AUTHENTICATED level.
 */
@Preview
@Composable
fun PreviewVideoPreview() {
    VideoDestinationPreview {
        VideoPreview(
            AmaliaVideoPreviewData(
                authLevel = AmaliaVideoAuthLevel.AUTHENTICATED,
                image = Image(url = "#", alt = "Image caption", caption = "Image caption", crop = 1f),
            ),
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun VideoPreview(
    data: AmaliaVideoPreviewData,
    modifier: Modifier = Modifier,
) {
    // LocalInspectionMode is true only when Compose tooling renders the composable, as in an IDE
    // preview.
    val isPreviewCase = LocalInspectionMode.current
    val colors = LocalAmaliaColors.current
    // clearAndSetSemantics drops the semantics of every child, including the image
    // contentDescription and the auth icon, and keeps only the mark that hides it from the user.
    Box(modifier.fillMaxWidth().clearAndSetSemantics { invisibleToUser() }, contentAlignment = Alignment.Center) {
        VideoContainer {
            BoxWithConstraints(Modifier.fillMaxSize()) {
                // constraints.maxHeight is in pixels, not dp. With a maxHeight of 400, the
                // gradient ends at y = 336, and the bottom 64 pixels are solid primary colour.
                val height = constraints.maxHeight
                // ContentScale.Crop keeps the image's aspect ratio and trims whatever overflows
                // the box.
                AsyncImage(
                    model = data.image.buildUrl(),
                    contentDescription = data.image.alt,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize().conditional(isPreviewCase) {
                        // This white background is added only when isPreviewCase is true. At
                        // runtime the image has no background.
                        background(nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors.White)
                    },
                )
                // Added after the image, so the gradient covers it. It fills the whole box, which
                // makes TopCenter alignment have no visible effect.
                Box(Modifier.align(Alignment.TopCenter).fillMaxSize().background(
                    Brush.verticalGradient(
                        listOf(nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors.Transparent, colors.primary),
                        startY = 0f,
                        endY = height - 64f,
                    ),
                ))
                // Drawn last so it sits above the gradient, where the colour is most opaque, with
                // 16.dp of padding inside the bottom edge.
                AmaliaVideoAuthIcon(data.authLevel, Modifier.align(Alignment.BottomCenter).padding(16.dp))
            }
        }
    }
}

/*
 * Shows an image inside a 150 dp white-ringed circle over a coloured backdrop. The image comes
 * either from a local resource id or from a URL loaded through Coil.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

@Composable
fun SuccessImage(imageResource: AmaliaImageResource, backgroundColor: Color) {
    // Clipping comes before the border, so the child's backdrop is cut to the circle and the 5 dp
    // white ring is drawn inside that same circle.
    Box(
        modifier = Modifier
            .size(150.dp)
            .clip(CircleShape)
            .border(5.dp, Color.White, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Background comes before padding, so the colour fills the whole circle while the 30 dp
        // inset leaves about a 90 dp area for the image. Local resources pass their id directly as
        // the model. URLs get an ImageRequest with crossfade, built from the current composition
        // context. A null contentDescription marks the image as decorative for accessibility.
        AsyncImage(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxSize()
                .padding(30.dp),
            model = when (imageResource) {
                is AmaliaImageResource.Local -> imageResource.resId

                is AmaliaImageResource.Url -> ImageRequest.Builder(LocalContext.current)
                    .data(imageResource.url)
                    .crossfade(true)
                    .build()
            },
            contentScale = ContentScale.Fit,
            contentDescription = null
        )
    }
}

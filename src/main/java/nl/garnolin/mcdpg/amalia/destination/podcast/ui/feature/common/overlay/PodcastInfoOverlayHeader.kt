/*
 * Draws the overlay's header: the 124.dp cover art with the title under it, placed inside a
 * BlurredImage built from the same imageUrl. In the Box, an invisible column of fixed-size
 * placeholders sets the height, and the visible column is pinned to its bottom. As a result the
 * header keeps one height whatever the title's length.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastInfoOverlayHeader(podcastInfo: PodcastInfo) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    BlurredImage(
        imageUrl = podcastInfo.imageUrl,
        modifier = Modifier.fillMaxWidth(),
        fadeColor = colors.albumArtFade,
    ) {
        Box(modifier = Modifier.padding(top = 30.dp, bottom = 15.dp)) {
            // Invisible column that reserves the height of the image and two title lines
            Column(modifier = Modifier.alpha(0f), horizontalAlignment = Alignment.CenterHorizontally) {
                // These spacers copy the 124.dp cover and the 10.dp gap in the visible column
                // below, so changing one side without the other makes the header's height wrong.
                Spacer(Modifier.height(124.dp))
                Spacer(Modifier.height(10.dp))
                // An empty text with minLines = 2 in the title style takes the height of two title
                // lines, which is the most the real title can use, since it has maxLines = 2.
                Text(
                    text = "",
                    minLines = 2,
                    style = typography.title,
                )
            }
            // Because it is aligned to BottomCenter, a one-line title leaves the spare line of
            // space above the cover, not below the title, so a short title puts the cover one
            // title line lower.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Crop fills the 124.dp square and the clip rounds its corners. A null
                // contentDescription marks the image as decorative, and the title text below gives
                // the name.
                AsyncImage(
                    model = podcastInfo.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(124.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    placeholder = previewPlaceholder(),
                    contentScale = ContentScale.Crop,
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    text = podcastInfo.title,
                    color = colors.detailHeaderContent,
                    style = typography.title,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}

@Preview
@Suppress("EmptyFunctionBlock")
@Composable
internal fun PreviewPodcastInfoOverlayHeader() {
    PodcastDestinationPreviewRoot {
    }
}

/*
 * Renders one podcast highlight as a tile of fixed width: a cover image at the top, then the name,
 * then a muted description, all stacked from the top-left. Each of the three children gets the
 * same showAsSkeleton flag through the skeleton modifier. The preview function below renders the
 * tile with the first mock highlight.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

/**
 * imageSize sets both the column width and the cover height, so with the default of 275.dp the
 * cover is 275 by 275.
 */
@Composable
@Suppress("MagicNumber")
internal fun PodcastHighlightTile(
    podcastHighlight: PodcastHighlight,
    modifier: Modifier = Modifier,
    imageSize: Dp = 275.dp,
    showAsSkeleton: Boolean = false,
) {
    Column(
        modifier = modifier
            .width(imageSize),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth takes the column's imageSize width, which makes the cover square.
        CoverArt(
            imageUrl = podcastHighlight.imageUrl,
            showPlayIcon = false,
            modifier = Modifier
                .fillMaxWidth()
                .height(imageSize)
                .skeleton(showAsSkeleton = showAsSkeleton)
        )
        // The name has no maxLines, so a long name wraps onto more lines and makes the tile
        // taller.
        Text(
            text = podcastHighlight.name,
            modifier = Modifier
                .padding(top = 10.dp)
                .skeleton(showAsSkeleton = showAsSkeleton),
            style = MaterialTheme.typography.titleLarge
        )
        // The description stops at three lines and ends with an ellipsis, which keeps the tile's
        // height limited for long text.
        Text(
            text = podcastHighlight.description,
            modifier = Modifier
                .padding(top = 3.dp)
                .skeleton(showAsSkeleton = showAsSkeleton),
            color = LocalPodcastDestinationColors.current.mutedText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun PreviewPodcastHighlightTile(
    showAsSkeleton: Boolean
) {
    Preview {
        // first() throws if HomeMockData.podcastHighlights is empty; the default imageSize is used
        // here.
        PodcastHighlightTile(
            podcastHighlight = HomeMockData.podcastHighlights.first(),
            modifier = Modifier.padding(10.dp),

            showAsSkeleton = showAsSkeleton
        )
    }
}

/*
 * Renders one podcast album as a vertical tile: a square cover image loaded asynchronously from
 * the album's image URL, then the album name and its episode count text below it. The single
 * showAsSkeleton flag goes to the skeleton modifier on all three visible elements, so the image
 * and both texts switch state together. The preview composable wraps the tile around the first
 * mock album.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
fun PodcastAlbumTile(
    podcastAlbum: PodcastAlbum,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    Column(
        modifier = modifier
    ) {
        // fillMaxWidth followed by aspectRatio(1f) makes the height equal to the width, so a 160dp
        // wide tile gets a 160 by 160dp image. Crop fills that square without distortion. The null
        // contentDescription marks the image as decorative for accessibility services.
        AsyncImage(
            podcastAlbum.imageUrl,
            contentDescription = null,
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.Crop,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(5.dp))
                    .skeleton(showAsSkeleton = showAsSkeleton)
        )
        // A 10dp gap separates the cover from the title, and a 3dp gap separates the title from
        // the count.
        Spacer(Modifier.height(10.dp))
        Text(
            podcastAlbum.name,
            modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(Modifier.height(3.dp))
        // The muted color comes from the colors provided in the current composition, not from
        // MaterialTheme.
        Text(
            podcastAlbum.episodeCountText,
            modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
            color = LocalPodcastDestinationColors.current.mutedText,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * The flag is a parameter so that both the loaded state and the skeleton state can be previewed.
 * first() throws if the mock list is empty.
 */
@Composable
fun PreviewPodcastAlbumTile(
    showAsSkeleton: Boolean
) {
    Preview {
        PodcastAlbumTile(
            HomeMockData.podcastAlbums.first(),
            Modifier.padding(10.dp),
            showAsSkeleton
        )
    }
}

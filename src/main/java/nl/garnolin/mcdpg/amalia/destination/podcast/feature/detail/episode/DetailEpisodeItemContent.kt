/*
 * Renders one podcast episode as a tappable list item: a 65dp cover art with a play icon beside a
 * title and muted subtitle, followed by a description block with the footer, premium flag and
 * bookmark control. Taps on the item and the description's open action both go to onItemClick,
 * while bookmark taps go to onBookmarkClicked. A preview composable shows the first mock episode,
 * with or without the skeleton look.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Suppress("LongParameterList")
@Composable
public fun DetailEpisodeItemContent(
    detailEpisode: DetailEpisode,
    bookmarkState: BookmarkState,
    onItemClick: () -> Unit,
    onBookmarkClicked: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    // The caller's modifier comes first in the chain, and clickable comes last, so a tap anywhere
    // in the column, including the description, calls onItemClick.
    Column(
        modifier = modifier.fillMaxWidth().skeleton(showAsSkeleton = showAsSkeleton).clickable { onItemClick() }
    ) {
        Row {
            CoverArt(
                imageUrl = detailEpisode.imageUrl,
                showPlayIcon = true,
                modifier = Modifier.size(65.dp)
            )
            // Start padding separates the text from the cover art, and vertical centering lines up
            // the two text lines with the 65dp image.
            Column(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = detailEpisode.title,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = detailEpisode.subtitle,
                    color = LocalPodcastDestinationColors.current.mutedText,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        // onOpenClick reuses onItemClick, so opening from the description does the same as tapping
        // the row.
        DetailEpisodeItemDescription(
            descriptionText = detailEpisode.description,
            footerText = detailEpisode.footer,
            isPremium = detailEpisode.isPremium,
            bookmarkState = bookmarkState,
            onBookmarkClicked = { onBookmarkClicked() },
            onOpenClick = onItemClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
public fun PreviewDetailEpisodeItemContent(showAsSkeleton: Boolean) {
    Preview {
        val mockData = DetailMockData
        // first() needs a non-empty detailEpisodes list, or the preview throws when it composes.
        val detailEpisode = mockData.detailEpisodes.first()
        DetailEpisodeItemContent(
            detailEpisode = detailEpisode,
            bookmarkState = mockData.bookmarkState,
            onItemClick = {},
            onBookmarkClicked = {},
            modifier = Modifier.padding(10.dp),
            showAsSkeleton = showAsSkeleton
        )
    }
}

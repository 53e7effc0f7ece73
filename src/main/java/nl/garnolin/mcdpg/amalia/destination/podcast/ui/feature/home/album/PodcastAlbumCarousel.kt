/*
 * Adds a section of album tiles to a vertical lazy list: an optional title above a horizontally
 * scrolling row of fixed-width tiles. A tap on a tile goes back to the caller through onEvent as
 * an AlbumClick holding the album, its position in the row and the section's position on the page.
 * The skeleton flag goes to both the title and every tile. The preview at the end shows the
 * carousel with mock data inside a LazyColumn, once for each theme the provider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * As an extension on LazyListScope rather than a composable, this has to be called inside a lazy
 * list's content block.
 */
internal fun LazyListScope.PodcastAlbumCarousel(
    section: AmaliaPodcastDestinationHomePageSection.AlbumList,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onEvent: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // Title and row share one item, so the vertical list moves the whole section as a single
    // entry.
    item {
        // With a null title only the row is shown.
        section.title?.let {
            SectionTitle(
                title = it,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.padding(horizontal = horizontalPadding),
            )
        }
        val items = section.items

        // Content padding, unlike modifier padding, insets the first and last tiles to line up
        // with the title but lets tiles scroll out to the screen edges.
        LazyRow(
            modifier =
                Modifier
                    .fillMaxWidth(),
            contentPadding =
                PaddingValues(
                    horizontal = horizontalPadding,
                ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // The index counts within this section only, so the third tile of the first section
            // reports index 2 and sectionIndex 0.
            itemsIndexed(items = items) { index, podcastAlbum ->
                PodcastAlbumTile(
                    podcastAlbum = podcastAlbum,
                    onClick = {
                        onEvent(
                            PodcastHomeAction.AlbumClick(
                                album = podcastAlbum,
                                index = index,
                                sectionIndex = sectionIndex,
                            ),
                        )
                    },
                    modifier =
                        Modifier
                            .skeleton(showAsSkeleton = showAsSkeleton)
                            .width(
                                PodcastHomeDefaults.albumWidth,
                            ),
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewPodcastAlbumCarousel(
    @PreviewParameter(PodcastDestinationPreviewThemeProvider::class)
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        // A LazyColumn supplies the LazyListScope that the carousel needs as its receiver.
        LazyColumn {
            PodcastAlbumCarousel(
                section = PodcastHomeMockData.albumList,
                sectionIndex = 0,
                itemSpacing = 8.dp,
                horizontalPadding = 16.dp,
                onEvent = {},
            )
        }
    }
}

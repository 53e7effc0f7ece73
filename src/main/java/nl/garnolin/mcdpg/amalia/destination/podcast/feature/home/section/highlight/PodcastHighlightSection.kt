/*
 * Renders a titled, horizontally scrolling row of podcast highlight tiles and reports each tap to
 * the caller with the podcast's id and its position in the list; a second function shows it with
 * sample section data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.StyledSectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

/**
 * The skeleton flag goes unchanged to the title and to every tile, so the whole section switches
 * between placeholder and real content together.
 */
@Composable
fun PodcastHighlightSection(
    section: HomeSectionData.PodcastHighlight,
    onPodcastClick: (String, Int) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    Column {
        StyledSectionTitle(title = section.title, showAsSkeleton = showAsSkeleton)

        // Applied as content padding, this insets only the first and last tiles, while tiles can
        // still scroll out to the row's edges.
        val horizontalPaddingHome = 10.dp

        // This is the gap between neighbouring tiles only.
        val horizontalPaddingScroll = 10.dp

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(horizontalPaddingScroll),
            contentPadding = PaddingValues(horizontal = horizontalPaddingHome),
        ) {
            // The index passed to the click callback is the tile's position in section.items, for
            // example 0 for the first tile.
            itemsIndexed(
                section.items,
            ) { index, item ->
                PodcastHighlightTile(
                    modifier = Modifier
                        .clickable(
                            onClick = { onPodcastClick(item.id, index) },
                        ),
                    podcastHighlight = item,
                    showAsSkeleton = showAsSkeleton,
                )
            }
        }
    }
}

@Composable
fun PreviewPodcastHighlightSection(showAsSkeleton: Boolean) {
    Preview {
        PodcastHighlightSection(
            section = HomeMockData.podcastHighlightHomeSectionData,
            onPodcastClick = { _, _ -> },
            showAsSkeleton = showAsSkeleton,
        )
    }
}

/*
 * Renders a home-screen episode section as a titled, horizontally scrolling row of episode tiles,
 * plus a preview wrapper that fills it with mock data. EpisodeSection passes the same skeleton
 * flag to the title and to every tile, and reports each tap with the episode id and its position
 * in section.items.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.StyledSectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

@Composable
internal fun EpisodeSection(
    section: HomeSectionData.Episode,
    onEpisodeClick: (id: String, index: Int) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    Column {
        StyledSectionTitle(
            title = section.title,
            showAsSkeleton = showAsSkeleton,
        )

        // The row fills the available width and is capped at 280dp tall. It has 10dp horizontal
        // padding and 10dp gaps between tiles.
        LazyRow(
            modifier =
                Modifier.fillMaxWidth().heightIn(
                    max = 280.dp
                )
                ,
            contentPadding =
                PaddingValues(
                    horizontal = 10.dp,
                    vertical = 0.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // fillParentMaxWidth makes each tile as wide as the row's viewport, so one tile spans
            // the visible width. The index passed on click is the tile's position in
            // section.items.
            itemsIndexed(section.items) { index, episode ->
                EpisodeTile(
                    episode = episode,
                    modifier =
                        Modifier
                            .fillParentMaxWidth()
                            .clickable(onClick = { onEpisodeClick(episode.id, index) })
                            .skeleton(showAsSkeleton = showAsSkeleton)
                )
            }
        }
    }
}

@Composable
fun PreviewEpisodeSection(
    showAsSkeleton: Boolean,
) {
    // The click handler ignores both arguments, so tapping a tile in the preview does nothing.
    Preview {
        EpisodeSection(
            section = HomeMockData.episodeHomeSectionData,
            onEpisodeClick = { _, _ -> },
            showAsSkeleton = showAsSkeleton,
        )
    }
}

/*
 * Adds a podcast highlight section to a lazy list as one item: an optional title above a
 * horizontally scrolling row of highlight tiles. Each tile click reaches the caller through
 * onAction as a HighlightClick holding the highlight, its row position and the section position.
 * The showAsSkeleton flag goes to the title and to every tile. A preview draws the carousel from
 * mock data for each theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Being a LazyListScope extension, this runs only inside a lazy list's content block. The title
 * and row form one item, so they scroll together. sectionIndex is passed through unchanged, so the
 * caller must supply the section's position.
 */
internal fun LazyListScope.PodcastHighlightCarousel(
    section: AmaliaPodcastDestinationHomePageSection.HighlightList,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) = item {
    // A null title draws nothing, and the row then sits at the top of the item.
    section.title?.let { sectionTitle ->
        SectionTitle(
            title = sectionTitle,
            showAsSkeleton = showAsSkeleton,
            modifier =
                Modifier
                    .padding(
                        horizontal = horizontalPadding,
                    ),
        )
    }

    // The horizontal inset is set as contentPadding, not as a padding modifier. The first tile
    // lines up with the title, but tiles can still scroll through the inset. spacedBy adds the gap
    // between tiles only, never at the ends.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding =
            PaddingValues(
                horizontal = horizontalPadding,
            ),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        // itemIndex is zero-based: the third tile reports 2. An empty items list leaves only the
        // title.
        itemsIndexed(
            section.items,
        ) { itemIndex, highlight ->
            PodcastHighlightTile(
                podcastHighlight = highlight,
                onClick = {
                    onAction(PodcastHomeAction.HighlightClick(highlight, itemIndex, sectionIndex))
                },
                modifier =
                    Modifier.skeleton(
                        showAsSkeleton = showAsSkeleton,
                    ),
            )
        }
    }
}

@Preview
@Composable
internal fun PreviewPodcastHighlightCarousel(
    @PreviewParameter(PodcastDestinationPreviewThemeProvider::class) themeType: MCDPGPodcastDestinationThemeType,
) = PodcastDestinationPreviewRoot(themeType) {
    // The carousel needs a LazyListScope, so the preview wraps it in a LazyColumn.
    LazyColumn {
        PodcastHighlightCarousel(
            section = PodcastHomeMockData.highlightList,
            sectionIndex = 0,
            itemSpacing = 16.dp,
            horizontalPadding = 16.dp,
            onAction = {},
            showAsSkeleton = false,
        )
    }
}

package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Extension method to display a [AmaliaPodcastDestinationHomePageSection.Bookmarks] section on the Podcast Destination Home Page.
 *
 * @param section The [AmaliaPodcastDestinationHomePageSection.Bookmarks] section to display.
 * @param sectionIndex The index of the section.
 * @param itemSpacing The spacing between Bookmarks in the PodcastBookmarksCarousel
 * @param horizontalPadding Horizontal padding to use if the section does not fill the scrollable length of the parent.
 * @param isBookmarkingEnabled - Parameter which verify if Bookmakeable data exist
 * @param onAction Click handler for actions on this component.
 * @param showAsSkeleton Flag indicating whether to show the section as a skeleton (placeholder UI).
 */

@Suppress("ktlint:standard:function-naming")
internal fun LazyListScope.PodcastBookmarksSection(
    section: AmaliaPodcastDestinationHomePageSection.Bookmarks,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean,
) {
    val episodes = section.items
    // The button appears only when there are more than three episodes. For example, 4 episodes
    // show it, while exactly 3 do not.
    val minEpisodeCountForOpenBookmarksButton = 3
    // The title and carousel share one lazy item, so the whole section scrolls and recycles as a
    // single entry.
    item {
        // A null title becomes an empty string rather than hiding the title row.
        SectionTitle(
            title = section.title.orEmpty(),
            showAsSkeleton = showAsSkeleton,
            modifier = Modifier.padding(horizontal = horizontalPadding),
            trailing = {
                if (episodes.size > minEpisodeCountForOpenBookmarksButton) {
                    PodcastBookmarksButton(
                        onClick = { onAction(PodcastHomeAction.OpenBookmarks) },
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                }
            },
        )

        // The carousel receives the same horizontal padding as the title, so both stay aligned.
        // Its actions go through the same onAction as the button.
        PodcastBookmarksCarousel(
            episodes = episodes,
            sectionIndex = sectionIndex,
            itemSpacing = itemSpacing,
            horizontalPadding = horizontalPadding,
            isBookmarkingEnabled = isBookmarkingEnabled,
            showAsSkeleton = showAsSkeleton,
            onAction = onAction,
        )
    }
}

@Composable
fun PreviewPodcastBookmarksSection(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // With a single bookmark, this preview stays below the threshold, so the title renders
            // without the open-bookmarks button.
            PodcastBookmarksSection(
                section = AmaliaPodcastDestinationHomePageSection.Bookmarks(
                    title = "My Bookmarks",
                    items = listOf(CommonMockData.episode),
                ),
                sectionIndex = 0,
                itemSpacing = 8.dp,
                horizontalPadding = 8.dp,
                isBookmarkingEnabled = true,
                onAction = {},
                showAsSkeleton = false,
            )
        }
    }
}

@Composable
fun PreviewPodcastBookmarksSectionEmpty(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // An empty list still emits the title and an empty carousel. The section is not
            // dropped when there are no bookmarks.
            PodcastBookmarksSection(
                section = AmaliaPodcastDestinationHomePageSection.Bookmarks(
                    title = "My Bookmarks",
                    items = emptyList(),
                ),
                sectionIndex = 0,
                itemSpacing = 8.dp,
                horizontalPadding = 8.dp,
                isBookmarkingEnabled = true,
                onAction = {},
                showAsSkeleton = false,
            )
        }
    }
}

/*
 * Renders the podcast home screen as a toolbar above a scrolling list whose width is a fraction of
 * the screen. When there are no sections, the list shows a loading skeleton. Otherwise it shows
 * each section through HomeSection, with spacers between them. Every click and remove callback is
 * passed unchanged to HomeSection, which reports the item's String and Int values back to the
 * caller. The preview function builds the screen from mock sections and dimension calculators for
 * a chosen screen size category.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.HomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton.HomePageSkeletonContent
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar.TextToolbar

/**
 * Renders a skeleton when sections is empty and the real sections otherwise.
 * contentWidthProportion goes to fillMaxWidth, so for example 0.8 makes the list 80% of the
 * available width.
 */
@Composable
internal fun HomePageContent(
    sections: List<HomeSectionData>,
    isBookmarkingEnabled: Boolean,
    toolbarText: String,
    contentWidthProportion: Float,
    episodeColumnCount: Int,
    onPodcastHighlightClick: (String, Int) -> Unit,
    onPodcastAlbumClick: (String, Int) -> Unit,
    onEpisodeClick: (String, Int) -> Unit,
    onMyListClick: () -> Unit,
    onContinueListeningItemClick: (String, Int) -> Unit,
    onContinueListeningItemRemove: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalPodcastDestinationColors.current
    // Horizontal centering keeps the list in the middle whenever contentWidthProportion is below
    // 1.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextToolbar(
            color = colors.toolbarBackground,
            text = toolbarText,
            iconTint = colors.toolbarIconTint,
            onBack = onBack,
        )
        LazyColumn(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth(contentWidthProportion)
                .background(colors.background),
        ) {
            // An empty list is shown as the loading state, so a real result with no sections also
            // shows the skeleton.
            if (sections.isEmpty()) {
                HomePageSkeletonContent(
                    episodeColumnCount,
                    isBookmarkingEnabled,
                )
            } else {
                // The 10 dp top spacer is added only once, before the first section.
                sections.forEachIndexed { index, homeSectionData ->
                    if (index == 0) {
                        item {
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }

                    // Called directly in the list's content lambda rather than inside item, so
                    // HomeSection adds its own list items.
                    HomeSection(
                        section = homeSectionData,
                        onPodcastHighlightClick = onPodcastHighlightClick,
                        onPodcastAlbumClick = onPodcastAlbumClick,
                        onEpisodeClick = onEpisodeClick,
                        onMyListClick = onMyListClick,
                        onContinueListeningItemClick = onContinueListeningItemClick,
                        onContinueListeningItemRemove = onContinueListeningItemRemove,
                        episodeColumnCount = episodeColumnCount,
                    )

                    // The when produces a value, so it must cover every HomeSectionData case, and
                    // a new case needs a spacing chosen here.
                    val bottomSpacing = when (homeSectionData) {
                        is HomeSectionData.PodcastHighlight,
                        is HomeSectionData.PodcastAlbum,
                        is HomeSectionData.Episode,
                        is HomeSectionData.ContinueListening,
                        -> {
                            // Worked example: sections of PodcastHighlight then MyList give 10 dp
                            // at the top, 30 dp after the highlight and 10 dp after MyList.
                            30
                        }
                        is HomeSectionData.MyList -> {
                            10
                        }
                    }

                    item {
                        Spacer(modifier = Modifier.height(bottomSpacing.dp))
                    }
                }
            }
            // This spacer is added after either the skeleton or the sections, so the list always
            // ends with extra space at the bottom.
            item {
                Spacer(
                    modifier = Modifier
                        .height(30.dp)
                        .padding(top = 50.dp),
                )
            }
        }
    }
}

@Composable
internal fun PreviewHomePageContent(
    screenSize: ScreenSizeCategory,
) {
    // Each calculator is built fresh on every call, with no remember.
    val sizeCalculator = ScreenSizeDimensionCalculator()
    val episodeSizeCalculator = EpisodeDimensionCalculator()
    Preview {
        // Every category except Small counts as a tablet when the content width is chosen, and all
        // the callbacks do nothing.
        HomePageContent(
            sections = HomeMockData.homeSectionData,
            isBookmarkingEnabled = true,
            toolbarText = "Podcast",
            contentWidthProportion = sizeCalculator.getContentWidth(
                isTablet = screenSize != ScreenSizeCategory.Small,
            ),
            episodeColumnCount = episodeSizeCalculator.getColumnCount(screenSize),
            onPodcastHighlightClick = { _, _ -> },
            onPodcastAlbumClick = { _, _ -> },
            onEpisodeClick = { _, _ -> },
            onMyListClick = { },
            onContinueListeningItemClick = { _, _ -> },
            onContinueListeningItemRemove = { },
            onBack = { },
            modifier = Modifier
                .aspectRatio(2f / 3f)
                .width(1000.dp),
        )
    }
}

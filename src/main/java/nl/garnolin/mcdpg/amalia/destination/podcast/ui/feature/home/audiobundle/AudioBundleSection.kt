/*
 * Adds one home-page section to a lazy list. That section is a single list item holding an
 * optional title, an optional description, a 10 dp gap and a horizontally scrolling row of audio
 * bundle articles. Tapping an article sends a play action that carries the metadata of every
 * article in the section, the tapped article's position and the section's position. The skeleton
 * flag goes to the title, to the description and to each article's modifier. A preview renders the
 * section from mock data inside a LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionDescription
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Because this is a LazyListScope extension, it can only be called inside a lazy list's content
 * block, and it adds exactly one item to that list.
 */
fun LazyListScope.AudioBundleSection(
    section: AmaliaPodcastDestinationHomePageSection.AudioBundle,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onAction: (action: PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean,
) {
    item {
        Column {
            // A null title or description is skipped entirely, but the spacer below is always
            // added, so a section with neither still begins with the 10 dp gap.
            section.title?.let {
                SectionTitle(
                    title = it,
                    showAsSkeleton = showAsSkeleton,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                )
            }
            section.description?.let {
                SectionDescription(
                    text = it,
                    showAsSkeleton = showAsSkeleton,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // The list is keyed on section.items, so it is rebuilt only when the items change, and
            // all clicks share it. For example, with three articles, tapping the second sends this
            // three-entry list with startIndex 1.
            val metadataList = remember(section.items) { section.items.map { it.metadata } }
            // Using contentPadding instead of modifier padding lets articles scroll right to the
            // row's edges, while the first and last articles still rest inset by
            // horizontalPadding.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    horizontal = horizontalPadding,
                ),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                content = {
                    itemsIndexed(
                        items = section.items,
                    ) { index, article ->
                        AudioBundleArticle(
                            article = article,
                            onClick = {
                                onAction(
                                    PodcastHomeAction.ArticleAudioPlay(
                                        items = metadataList,
                                        startIndex = index,
                                        sectionIndex = sectionIndex,
                                    ),
                                )
                            },
                            modifier = Modifier
                                .skeleton(showAsSkeleton = showAsSkeleton),
                        )
                    }
                },
            )
        }
    }
}

@Composable
fun PreviewAudioBundleSection(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PodcastDestinationPreviewRoot(
        themeType = themeType,
    ) {
        // A lazy list host is required here because AudioBundleSection only adds items to a
        // LazyListScope.
        LazyColumn {
            AudioBundleSection(
                section = PodcastHomeMockData.audioBundle,
                sectionIndex = 1,
                itemSpacing = 10.dp,
                horizontalPadding = 10.dp,
                onAction = {},
                showAsSkeleton = false,
            )
        }
    }
}

/*
 * Renders a home-screen section: a title above a horizontally scrolling row of fixed-width tiles,
 * one per item in the section data. A click on a tile reports the item's id and its position in
 * the list, while removal requests go to each tile unchanged. One skeleton flag drives both the
 * title and every tile, so placeholders keep the final layout. A preview renders the section with
 * mock data for each boolean the provider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.StyledSectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile.ContinueListeningTile
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

@Composable
internal fun ContinueListeningSection(
    section: HomeSectionData.ContinueListening,
    onItemClick: (podcastId: String, itemIndex: Int) -> Unit,
    onItemRemove: (podcastId: String) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    Column {
        StyledSectionTitle(
            title = section.title,
            showAsSkeleton = showAsSkeleton,
        )
        // The same value serves as the gap between tiles and as the padding before the first and
        // after the last tile, so two tiles lay out as 10dp, tile, 10dp, tile, 10dp.
        val itemSectionSpacing = 10.dp
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(itemSectionSpacing),
            contentPadding = PaddingValues(horizontal = itemSectionSpacing),
        ) {
            // The index is the zero-based position in section.items, so the third tile reports
            // index 2 together with its item's id.
            itemsIndexed(
                items = section.items,
            ) { index, item ->
                ContinueListeningTile(
                    modifier =
                        Modifier
                            .width(300.dp)
                            .clickable { onItemClick(item.id, index) }
                            .skeleton(
                                showAsSkeleton = showAsSkeleton,
                            ),
                    item = item,
                    onItemRemove = onItemRemove,
                )
            }
        }
    }
}

@Suppress("FunctionNaming")
@androidx.compose.ui.tooling.preview.Preview
@Composable
fun PreviewContinueListeningSection(
    @PreviewParameter(BooleanPreviewProvider::class)
    showAsSkeleton: Boolean,
) {
    Preview {
        // The callbacks do nothing, so clicks and removals in the preview have no effect.
        ContinueListeningSection(
            section = HomeMockData.continueListeningSectionData,
            onItemClick = { _, _ -> },
            onItemRemove = { _ -> },
            showAsSkeleton = showAsSkeleton,
        )
    }
}

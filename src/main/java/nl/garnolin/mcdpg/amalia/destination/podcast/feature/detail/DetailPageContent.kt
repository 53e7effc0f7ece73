/*
 * Builds the podcast detail screen as a themed, centred column with an image toolbar above a lazy
 * list whose width is a fraction of the screen. The list content is driven by an ItemsProvider.
 * Skeleton placeholders come first, then each provided item is mapped to a header, an episode row
 * or a divider. A spinner follows while more items load, and a bottom spacer closes the list. The
 * preview composable sends mock items and a computed width through the same entry point.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.podcast.R
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailDivider
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode.DetailEpisodeItem
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header.DetailHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton.DetailPageSkeletonItems
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar.ImageToolbar
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.items
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.providers.ItemsProviderList

/**
 * Clicks on an episode row pass that episode's id to onEpisodeClick. The caller's modifier applies
 * to the outer column, so it sets the overall size.
 */
@Composable
internal fun DetailPageContent(
    itemsProvider: ItemsProvider<DetailPageItem>,
    toolbarImage: Painter?,
    contentWidthProportion: Float,
    onEpisodeClick: (episodeID: String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background colour is read once and also handed to DetailHeader, so the header blends
    // with the page background.
    val backgroundColor = LocalPodcastDestinationColors.current.background
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ImageToolbar(
            color = LocalPodcastDestinationColors.current.toolbarBackground,
            image = toolbarImage,
            iconTint = LocalPodcastDestinationColors.current.toolbarIconTint,
            onBack = onBack,
        )
        // fillMaxWidth takes a fraction of the column width, so 0.5 gives half the width, and the
        // parent's horizontal alignment centres it.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(contentWidthProportion),
        ) {
            // The state is read once here, so Skeleton and the loading-more check below both see
            // the same value within one composition.
            val state = itemsProvider.state
            // Skeleton only adds entries to this LazyListScope, so calling it before items places
            // the placeholders at the top of the list.
            Skeleton(
                lazyColumn = this,
                state = state,
            )
            // An item may be null, and a null or an unlisted subtype renders nothing for that
            // position.
            items(itemsProvider) { item: DetailPageItem? ->
                when (item) {
                    is DetailHighlight -> {
                        DetailHeader(detailHighlight = item, backgroundColor = backgroundColor)
                    }
                    is DetailEpisode -> {
                        DetailEpisodeItem(
                            detailEpisode = item,
                            onItemClick = { onEpisodeClick(item.id) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                        )
                    }
                    is DetailDivider -> {
                        DetailPageDivider()
                    }
                    null -> {}
                    else -> {}
                }
            }
            // Only while further items are loading, a 24 dp gap and a progress indicator are
            // appended after the current items.
            if (state == ItemsProvider.State.LoadingMore) {
                item {
                    Spacer(Modifier.defaultMinSize(minHeight = 24.dp))
                }
                item {
                    CircularProgressIndicator()
                }
            }
            // This trailing spacer is added in every state, so the last row never sits flush with
            // the bottom edge.
            item {
                Spacer(Modifier.defaultMinSize(minHeight = 48.dp))
            }
        }
    }
}

// Placeholder items are only shown while the first page is loading or has failed.
private fun Skeleton(
    lazyColumn: LazyListScope,
    state: ItemsProvider.State,
) {
    // ErrorInitial and LoadingInitial add the placeholder rows, and every other state leaves the
    // list unchanged.
    when (state) {
        is ItemsProvider.State.ErrorInitial, ItemsProvider.State.LoadingInitial -> lazyColumn.DetailPageSkeletonItems()
        is ItemsProvider.State.ErrorMore, ItemsProvider.State.LoadingMore -> Unit
        ItemsProvider.State.AtEnd -> Unit
        ItemsProvider.State.Idle -> Unit
    }
}

@Composable
fun PreviewDetailPageContent(screenSize: ScreenSizeCategory) {
    // Any size category other than Small counts as a tablet when choosing the content width.
    val isTablet = screenSize != ScreenSizeCategory.Small
    val dimensionCalculator = ScreenSizeDimensionCalculator()
    Preview {
        // The fixed 700 by 400 dp size keeps the preview rendering at a predictable size.
        DetailPageContent(
            itemsProvider = ItemsProviderList(DetailMockData.detailPageItems),
            toolbarImage = painterResource(id = R.drawable.mcdpg_podcast_destination_ic_play_circle),
            contentWidthProportion = dimensionCalculator.getContentWidth(isTablet),
            onEpisodeClick = {},
            onBack = {},
            modifier = Modifier
                .width(700.dp)
                .height(400.dp),
        )
    }
}

/*
 * Renders a video destination page by mapping the page data's featured and content lists into
 * widget data and laying them out in a lazy vertical grid whose column count comes from a
 * composition local. Fixed widgets become single full-line grid items, while scroll widgets add
 * their own items through the list helpers. When featured content is fixed, its fixed widgets are
 * drawn in a Column above the grid and so stay out of the scroll; otherwise they lead the grid.
 * FixedItem is the one place that turns each fixed widget type into a composable, and both the
 * Column path and the grid path go through it. gridPadding and the spacing constants tie item
 * spacing to that same column count.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.model.VideoWidgetData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.model.mapWidgets
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tracking.VideoDestinationPageTrackingEffect
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.PodcastCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoAuthView
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoBanner
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.PeldeRio
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoCountdown
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoDetails
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoDisclaimer
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoFavouritesCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.videoGridList
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoHero
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoLegacyDetails
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoLinkBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.videoLoadableList
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget.VideoPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount as localVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * A composable that renders the content of a video destination.
 *
 * @param pageData The [AmaliaVideoPageData] containing the page data.
 * @param onLinkClick A callback function that is called when a link is clicked.
 * @param modifier The [Modifier] to apply to the content.
 * @param isFeaturedFixed Whether the featured content should be fixed.
 * @param favouritesParameters The [FavouritesParameters] to use for the favourites carousel.
 */
@Composable
public fun VideoDestinationContent(
    pageData: AmaliaVideoPageData,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    modifier: Modifier = Modifier,
    isFeaturedFixed: Boolean = false,
    favouritesParameters: FavouritesParameters? = null,
    pushSubscriptionParameters: PushSubscriptionParameters? = null,
    lazyGridState: LazyGridState = rememberLazyGridState(),
    videoPlayerContent: @Composable (VideoWidgetData.FixedWidget.VideoPlayerWidget) -> Unit = {},
) {
    // map the widgets from the page data.
    val featured = mapWidgets(pageData.featured)
    // Both lists are mapped on every recomposition of this function; featured and content are then
    // drawn in that order, so featured widgets always come before content widgets.
    val content = mapWidgets(pageData.content)
    // Receives only the page metadata, so it runs once per composition of the page, independently
    // of which widgets are present.
    VideoDestinationPageTrackingEffect(pageData.metaData)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In fixed mode only FixedWidget entries of featured are drawn; any ScrollWidget entries
        // in featured are filtered out and appear neither here nor in the grid below.
        if (isFeaturedFixed) {
            featured
                .filterIsInstance<VideoWidgetData.FixedWidget>()
                .forEach { widget ->
                    FixedItem(
                        widget = widget,
                        favouritesParameters = favouritesParameters,
                        pushSubscriptionParameters = pushSubscriptionParameters,
                        onLinkClick = onLinkClick,
                        videoPlayerContent = videoPlayerContent,
                    )
                }
        }

        // weight(1f) gives the grid whatever height is left after the fixed items above it, so
        // those items take their space first. The passed LazyGridState lets a caller keep or
        // control the scroll position.
        VideoDestinationGrid(
            modifier = Modifier.weight(1f),
            state = lazyGridState,
        ) { columnCount ->
            if (!isFeaturedFixed) {
                // The same featured list is handled by either the Column above or the grid here,
                // never both, because the two branches test opposite values of isFeaturedFixed.
                featured.forEach {
                    widgetItem(
                        columnCount = columnCount,
                        widget = it,
                        onLinkClick = onLinkClick,
                        favouritesParameters = favouritesParameters,
                        pushSubscriptionParameters = pushSubscriptionParameters,
                        playerContent = videoPlayerContent,
                    )
                }
            }

            // Content widgets are added after any featured ones, so their grid indices follow the
            // featured items.
            content.forEach {
                widgetItem(
                    columnCount = columnCount,
                    widget = it,
                    onLinkClick = onLinkClick,
                    favouritesParameters = favouritesParameters,
                    pushSubscriptionParameters = pushSubscriptionParameters,
                    playerContent = videoPlayerContent,
                )
            }
            // The loading indicator is always the last grid item. It spans the full line.
            itemMaxSpan {
                // Added unconditionally, so it is present even when content is empty.
                ListLoadingIndicator()
            }
        }
    }
}

/**
 * Wrapper on [LazyVerticalGrid] allowing easy modifications on a destination-wide level for the grid content.
 *
 * @param content content to add to the grid.
 */
@Composable
public fun VideoDestinationGrid(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    userScrollEnabled: Boolean = true,
    state: LazyGridState = rememberLazyGridState(),
    content: LazyGridScope.(Int) -> Unit,
) {
    // obtain the column count to be able to calculate the correct spacing
    val columnCount = localVideoDestinationColumnCount.current
    // GridCells.Fixed uses exactly the column count read from the local, and that same number is
    // handed to content, so item code and layout agree. For example, with a count of 3 every line
    // holds three single-span cells and content receives 3.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(VerticalSpacing),
        horizontalArrangement = Arrangement.spacedBy(HorizontalSpacing),
        userScrollEnabled = userScrollEnabled,
    ) {
        // Calls the caller's builder with the grid scope as receiver and the column count as
        // argument, which lets widgetItem and the loadable list decide spans and padding
        // themselves.
        content.invoke(this, columnCount)
    }
}

/**
 * Add extra padding to the start/end of items depending on the column count and the index of the item.
 *
 * @param index the index of the item.
 * @param horizontal the amount of padding to add to the start/end of the item.
 */
public fun Modifier.gridPadding(
    index: Int,
    horizontal: Dp = 0.dp,
): Modifier =
    this.composed {
        // obtain the column count and calculate the correct spacing
        val columnCount = localVideoDestinationColumnCount.current
        // The order of branches matters: with one column, index % 1 is always 0 and 0 also equals
        // columnCount - 1, so without the first check every item would get start-only padding.
        when {
            // A single column ignores the horizontal argument and pads both sides by LinearMargin.
            columnCount == 1 -> this.padding(horizontal = LinearMargin)
            // First cell of a line, e.g. with 3 columns index 0, 3 or 6, gets start padding only.
            index % columnCount == 0 -> this.padding(start = horizontal)
            // Last cell of a line, e.g. with 3 columns index 2 or 5, gets end padding; middle
            // cells such as index 4 are unchanged, and with 2 columns there is no middle cell at
            // all.
            index % columnCount == columnCount - 1 -> this.padding(end = horizontal)
            else -> this
        }
    }

/**
 * Shortcut for adding a item that takes up all the available columns.
 *
 * @param content will be called to create an item.
 */
public fun LazyGridScope.itemMaxSpan(
    content: @Composable LazyGridItemScope.() -> Unit,
) = item(
    span = {
        GridItemSpan(maxLineSpan)
    },
    content = content,
)

/**
 * Unlike fixed widgets, scroll widgets are not wrapped in one full-span item; the helpers called
 * here add their own items to the grid. Only the loadable list gets the column count.
 */
private fun LazyGridScope.scrollingItem(
    columnCount: Int,
    widget: VideoWidgetData.ScrollWidget,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
) = when (widget) {
    is VideoWidgetData.ScrollWidget.GridListWidget ->
        videoGridList(
            data = widget.data,
            onLinkClick = onLinkClick,
        )
    is VideoWidgetData.ScrollWidget.LoadableListWidget ->
        videoLoadableList(
            columnCount = columnCount,
            data = widget.data,
            itemsProvider = widget.itemsProvider,
            onLinkClick = onLinkClick,
        )
}

/**
 * Shared by the Column path and the grid path, so any new fixed widget type only needs a branch
 * here. Parameters that a widget type does not need are simply not passed on.
 */
@Composable
private fun FixedItem(
    widget: VideoWidgetData.FixedWidget,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    videoPlayerContent: @Composable (VideoWidgetData.FixedWidget.VideoPlayerWidget) -> Unit,
) {
    // Exhaustive when over the fixed widget types. Meta, details and link bar composables take a
    // one-argument link callback, so their clicks reach onLinkClick with null item click data. The
    // video player case is drawn by the caller's slot, which by default renders nothing.
    when (widget) {
        is VideoWidgetData.FixedWidget.AuthViewWidget ->
            VideoAuthView(
                data = widget.data,
            )
        is VideoWidgetData.FixedWidget.BannerWidget ->
            VideoBanner(
                data = widget.data,
                onLinkClick = onLinkClick,
            )
        is VideoWidgetData.FixedWidget.PodcastCarouselWidget ->
            PodcastCarousel(
                data = widget.data,
                onLinkClick = onLinkClick,
            )
        is VideoWidgetData.FixedWidget.CarouselWidget ->
            PeldeRio(
                data = widget.data,
                onLinkClick = onLinkClick,
            )
        is VideoWidgetData.FixedWidget.CountdownWidget ->
            VideoCountdown(
                data = widget.data,
            )
        is VideoWidgetData.FixedWidget.DisclaimerWidget ->
            VideoDisclaimer(
                data = widget.data,
            )
        is VideoWidgetData.FixedWidget.FavouritesWidget ->
            VideoFavouritesCarousel(
                data = widget.data,
                parameters = favouritesParameters,
            )
        is VideoWidgetData.FixedWidget.HeroWidget ->
            VideoHero(
                data = widget.data,
                onLinkClick = onLinkClick,
                favouritesParameters = favouritesParameters,
                pushSubscriptionParameters = pushSubscriptionParameters,
            )
        is VideoWidgetData.FixedWidget.MetaWidget ->
            VideoLegacyDetails(
                data = widget.data,
                onLinkClick = { onLinkClick(it, null) },
                favouritesParameters = favouritesParameters,
                pushSubscriptionParameters = pushSubscriptionParameters,
            )
        is VideoWidgetData.FixedWidget.VideoDetailsWidget ->
            VideoDetails(
                data = widget.data,
                onLinkClick = { onLinkClick(it, null) },
                favouritesParameters = favouritesParameters,
                pushSubscriptionParameters = pushSubscriptionParameters,
            )
        is VideoWidgetData.FixedWidget.VideoPreviewWidget ->
            VideoPreview(
                data = widget.data,
            )
        is VideoWidgetData.FixedWidget.LinkBarWidget ->
            VideoLinkBar(
                data = widget.data,
                onLinkClick = { onLinkClick(it, null) },
                favouritesParameters = favouritesParameters,
                pushSubscriptionParameters = pushSubscriptionParameters,
            )
        is VideoWidgetData.FixedWidget.VideoPlayerWidget ->
            videoPlayerContent.invoke(widget)
    }
}

/**
 * Decides how one widget enters the grid: a fixed widget becomes one item spanning the whole line,
 * and a scroll widget is expanded into its own items by scrollingItem.
 */
private fun LazyGridScope.widgetItem(
    columnCount: Int,
    widget: VideoWidgetData,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    playerContent: @Composable (VideoWidgetData.FixedWidget.VideoPlayerWidget) -> Unit,
) {
    // The when is over the two sealed branches of VideoWidgetData, so every widget takes exactly
    // one of these paths.
    when (widget) {
        is VideoWidgetData.FixedWidget ->
            itemMaxSpan {
                // The max line span makes the fixed widget fill the line whatever the column count
                // is, so its width does not depend on the number of columns.
                FixedItem(
                    widget = widget,
                    favouritesParameters = favouritesParameters,
                    pushSubscriptionParameters = pushSubscriptionParameters,
                    onLinkClick = onLinkClick,
                    videoPlayerContent = playerContent,
                )
            }
        is VideoWidgetData.ScrollWidget ->
            scrollingItem(
                columnCount = columnCount,
                widget = widget,
                onLinkClick = onLinkClick,
            )
    }
}

/**
 * Used only by gridPadding in single-column layouts, where it is applied to both the start and end
 * of each item.
 */
private val LinearMargin = 10.dp
/**
 * Gap between grid lines, passed to Arrangement.spacedBy in VideoDestinationGrid.
 */
private val VerticalSpacing = 10.dp
/**
 * Gap between cells on the same line; it is added between columns only, not at the outer edges,
 * which gridPadding handles separately.
 */
private val HorizontalSpacing = 10.dp

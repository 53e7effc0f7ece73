/*
 * Renders news items as entries of a lazy list, each a themed clickable card. newsColumn extends
 * LazyListScope, so it runs inside a LazyColumn content block and adds one item per news entry.
 * Each item is a Box sized from the theme that stacks a cropped async image, a bottom gradient,
 * and a label and title anchored bottom-start. A click builds a NewsItemClickEvent from the item's
 * index and url and invokes the caller's callback with that event as receiver.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import kotlinx.collections.immutable.persistentListOf
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData

/**
 * Passes an empty Ready list, so newsColumn adds no entries and the LazyColumn stays empty.
 */
@Preview
@Composable
fun NewsItemsColumnPreview() {
    PreviewRoot(true) {
        LazyColumn {
            newsColumn(
                newsItems = HomeListState.Explore.News.Ready(items = persistentListOf()),
                onNewsItemClick = {}
            )
        }
    }
}

/**
 * The callback takes NewsItemClickEvent as its receiver, so a handler reads index and url
 * directly, as in { open(url) }.
 */
fun LazyListScope.newsColumn(
    newsItems: HomeListState.Explore.News,
    onNewsItemClick: NewsItemClickEvent.() -> Unit
) {
    if (newsItems is HomeListState.Explore.News.Ready) {
        // Every item of a Ready list is shown. An empty list, or any state other than
        // Ready, adds no list entry.
        newsItems.items.forEachIndexed { index, newsItem ->
            // The index is the item's position in the Ready list.
            newsItemColumnItem(
                newsItem = newsItem,
                index = index,
                onNewsItemClick = onNewsItemClick
            )
        }
    }
}

/**
 * The theme is read inside the item block because LocalThemeData.current can only be read during
 * composition, and the LazyListScope body itself is not composable.
 */
private fun LazyListScope.newsItemColumnItem(
    newsItem: NewsItem,
    index: Int,
    onNewsItemClick: NewsItemClickEvent.() -> Unit
) {
    item {
        val newsItemTheme: HomeNewsItemsThemeData.NewsItemThemeData = LocalThemeData.current.homeNewsItems.newsItem
        // Padding comes after the size modifiers, so it is taken out of the themed size:
        // widthFraction 0.9 of 400dp gives 360dp, and 16dp horizontal padding leaves 328dp for
        // content.
        Box(
            modifier = Modifier
                .testTag("NewsItem")
                .fillMaxWidth(newsItemTheme.dimensions.widthFraction)
                .height(newsItemTheme.dimensions.heightDp.dp)
                .padding(horizontal = newsItemTheme.dimensions.horizontalPaddingDp.dp)
                .clickable {
                    // The event is built only when the click happens, from the index and url
                    // captured when this item was added.
                    NewsItemClickEvent(
                        index = index,
                        url = newsItem.url
                    ).onNewsItemClick()
                }
        ) {
            // Box children are drawn in order, so the title is painted over the image and the
            // gradient.
            NewsItemBackground(
                src = newsItem.image.src,
                alt = newsItem.image.alt
            )
            NewsItemTitle(
                title = newsItem.title,
                label = newsItem.label
            )
        }
    }
}

/**
 * The BoxScope receiver supplies align, which pins the gradient to the bottom; with
 * gradientOverlayFraction 0.5 on a 200dp card it covers the lower 100dp.
 */
@Composable
private fun BoxScope.NewsItemBackground(
    src: String,
    alt: String
) {
    val newsItem = LocalThemeData.current.homeNewsItems.newsItem
    // Crop scales the image to cover its bounds and cuts off whatever overflows, so no empty bands
    // are left around it.
    AsyncImage(
        model = src,
        contentDescription = alt,
        placeholder = previewPlaceholder(),
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth()
    )
    // Gradient darkening the lower part of the image behind the title
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(
                newsItem.dimensions.gradientOverlayFraction
            ).background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        newsItem.colors.gradientOverlayBase.copy(alpha = 0.0f),
                        newsItem.colors.gradientOverlayBase.copy(alpha = 0.85f)
                    )
                )
            ).align(
                Alignment.BottomStart
            )
    )
}

@Composable
private fun BoxScope.NewsItemTitle(
    title: String,
    label: String
) {
    val newsItem = LocalThemeData.current.homeNewsItems.newsItem
    // The padding is applied before align, so the label and title sit 10dp inside the card's
    // bottom-left corner.
    Column(
        modifier = Modifier
            .padding(all = 10.dp)
            .align(Alignment.BottomStart)
    ) {
        // The background is set before the padding, so the label colour also fills the 5dp and 2dp
        // padding around the text.
        Box(
            modifier = Modifier
                .background(newsItem.colors.labelBackground)
                .padding(horizontal = 5.dp)
                .padding(vertical = 2.dp)
        ) {
            // The label is uppercased only for display; the stored value is unchanged.
            Text(
                text = label.uppercase(),
                style = newsItem.textStyles.label
            )
        }
        Spacer(modifier = Modifier.size(5.dp))
        // Titles longer than three lines are cut off and end with an ellipsis.
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = newsItem.textStyles.title
        )
    }
}

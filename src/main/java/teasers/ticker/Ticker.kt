/*
 * Renders a one-line news ticker: a fixed-height row holding a live label with the ticker name,
 * followed by a scrolling marquee of article dates and titles. buildTickerText turns the items and
 * the optional action into annotated text, tagging each article span with its title and the action
 * span with fixed tags. ShowTicker's click handler reads those annotations back at the tapped
 * offset to choose the ArticleTapEvent to send: article taps carry the matching item's id,
 * tracking events and detail URL, and other tagged taps carry only the action's URL.
 */
package teasers.ticker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compactTeaserTitleTextStyle
import app.theme.regionPromotionTitle
import be.pellatix.android.news.mobilehln.R
import com.dallania.module.network.model.TickerAction
import com.zenvafen.core.model.data.ArticleItem
import event.ArticleTapEvent

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShowTicker(
    tickerItems: List<ArticleItem?>,
    action: TickerAction?,
    tickerBackground: Color = colorResource(id = R.color.ticker_row_bg_color),
    onItemTap: (ArticleTapEvent) -> Unit
) {
    // The same height sizes both the row and the label box, so the label fills the strip.
    val height = dimensionResource(id = R.dimen.ticker_height)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(tickerBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.height(height),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.live_label),
                contentDescription = null
            )
            // Drawn after the image, so the uppercased name sits on top of it, centred vertically
            // at its start.
            Text(
                text = stringResource(R.string.ticker_name).uppercase(),
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .align(Alignment.CenterStart),
                maxLines = 1,
                style = regionPromotionTitle
            )
        }

        val annotatedString = buildTickerText(tickerItems, action)

        // Scrolls at 40 dp per second with no start delay, for 20 passes, leaving a tenth of the
        // row's width between repeats.
        ClickableText(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .basicMarquee(
                    iterations = 20,
                    initialDelayMillis = 0,
                    spacing = MarqueeSpacing.fractionOfContainer(0.1f),
                    velocity = 40.dp
                ),
            overflow = TextOverflow.Clip,
            maxLines = 1,
            onClick = { offset ->
                val clickedArticleTitle = annotatedString
                    .getStringAnnotations(start = offset, end = offset).firstOrNull()
                if (clickedArticleTitle != null) {
                    // Taps outside a known article title fall back to the ticker action's link
                    tickerItems.firstOrNull { it?.title == clickedArticleTitle.item }?.let {
                        // Reached only when the tapped offset has an annotation, so the leading
                        // spaces send nothing. Annotations that match no item title, such as the
                        // action's tags, send the action's URL with a null id and no tracking
                        // events.
                        onItemTap(
                            ArticleTapEvent(it.id, it.trackingEvents, it.detailUrl)
                        )
                    } ?: onItemTap(
                        ArticleTapEvent(null, emptyList(), action?.url)
                    )
                }
            },
            style = compactTeaserTitleTextStyle()
                .copy(
                    color = colorResource(id = R.color.ticker_text_color),
                    fontSize = 14.sp
                )
        )
    }
}

/**
 * Skips items that lack a title or a date. Each kept item adds date, space, title and divider
 * under one annotation whose tag and value are the title. For example, "10:15" and "Storm" give
 * "10:15 Storm   •   ".
 */
@Composable
private fun buildTickerText(items: List<ArticleItem?>, action: TickerAction?) = buildAnnotatedString {
    // The three leading spaces keep the first item clear of the label, and they carry no
    // annotation.
    append(offsetText)
    items.forEach {
        if (it == null || it.title.isNullOrEmpty() || it.publicationDate.isNullOrEmpty()) {
            return@forEach
        }
        // This title annotation stays open across the date, title and divider until the pop()
        // below.
        it.title?.let { title ->
            pushStringAnnotation(title, title)
        }
        it.publicationDate?.let { publicationDate ->
            withStyle(SpanStyle(colorResource(R.color.ticker_timestamp_color))) {
                // withStyle closes everything pushed inside its block, so this date annotation
                // ends after the date text while the title annotation stays open.
                pushStringAnnotation(publicationDate, publicationDate)
                append("$publicationDate ")
            }
        }

        it.title?.let { title ->
            append(title)
        }
        withStyle(SpanStyle(colorResource(R.color.ticker_divider_color))) {
            append("   \u2022   ")
        }
        // Closes this item's title annotation.
        pop()
    }

    // Appended only when both the title and the URL are non-null. Its tags match no article title,
    // so a tap here falls back to the action's URL.
    action?.title?.let { s ->
        action.url?.let { url ->
            pushStringAnnotation("moretag", "moretag")
            withStyle(SpanStyle(colorResource(R.color.ticker_read_more_color))) {
                pushStringAnnotation("leesmeer", "leesmeer")
                append(s.uppercase())
            }
            // Closes the moretag annotation. The inner leesmeer annotation was already closed by
            // withStyle.
            pop()
        }
    }
}

private const val offsetText = "   "

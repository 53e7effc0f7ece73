/*
 * Renders one local-news deal as a tappable row, with a cropped image on the left and the title,
 * an optional label and an optional expiry text on the right. A tap first sends an analytics event
 * through trackDealTap and postIdbEvent, but only when the deal carries analytics data. It then
 * passes an ArticleTapEvent holding the deal's external URL to the caller. The analytics path
 * merges the deal's own key-value pairs with its id and list position and posts a single event.
 */
package app.localnews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import be.pellatix.android.news.mobilehln.R

import com.zenvafen.core.model.data.ArticleItem

import java.util.HashMap

import analytics.Analytics
import decode.ImageDecoder
import events.ArticleTapEvent
import image.NetworkImage
import imagerequest.ImageRequest
import theme.compactTeaserTitleTextStyle
import theme.localNewsSecondaryTextStyle

@Composable
fun Deal(deal: ArticleItem, position: Int, onItemTap: (ArticleTapEvent) -> Unit) {
    // Used below as the width of the image box, not as a height.
    val topElementHeight: Dp = 126.dp
    val shortVerticalPadding: Dp = 5.dp
    val verticalPadding: Dp = 10.dp
    // Zero. It serves only as the minimum height of the row and of the image box, so neither has a
    // height floor.
    val horizontalPadding: Dp = 0.dp
    val textBlockVerticalPaddingTop = 95.dp
    val allContentModifier = Modifier
        .clickable {
            // Analytics are sent only when the deal has an analytics map. A missing id is sent as
            // an empty string; the event is still posted.
            deal.localNewsAnalytics?.let {
                trackDealTap(
                    id = deal.id ?: "",
                    position = position,
                    it
                )
            }
            // Runs on every tap after the tracking step, whether or not analytics were sent.
            onItemTap(
                ArticleTapEvent(
                    null,
                    emptyList(),
                    deal.externalUrl
                )
            )
        }
    // Padding wraps the height limit, so the content may be up to 95 dp tall. With 5 dp above and
    // below, the whole row can reach 105 dp.
    Row(
        modifier = allContentModifier
            .padding(horizontal = verticalPadding, vertical = shortVerticalPadding)
            .heightIn(min = horizontalPadding, max = textBlockVerticalPaddingTop)
            .testTag("deal"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .heightIn(min = horizontalPadding, max = textBlockVerticalPaddingTop)
                .width(topElementHeight),
        ) {
            // The same drawable is set as the placeholder, the error image and the fallback, so
            // loading, failed and missing pictures all look alike. Crop fills the 126 dp-wide box
            // and cuts off any overflow.
            NetworkImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(deal.picture?.url)
                    .placeholder(R.drawable.teaser_fallback)
                    .error(R.drawable.teaser_fallback)
                    .fallback(R.drawable.teaser_fallback)
                    .decoderFactory(ImageDecoder.Factory())
                    .build(),
                deal.title,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = verticalPadding),
            verticalArrangement = Arrangement.Center,
        ) {
            // Long titles stop at four lines with an ellipsis, and a null title shows as empty
            // text.
            Text(
                text = deal.title ?: "",
                color = colorResource(R.color.compact_article_text_color),
                lineHeight = 17.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = compactTeaserTitleTextStyle()
            )
            Column {
                // Each detail row appears only when its value is non-null. When both are null,
                // only the title is shown.
                deal.label?.let {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(shortVerticalPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_localnews_label),
                            contentDescription = stringResource(R.string.local_news_location),
                            modifier = Modifier.size(verticalPadding)
                        )
                        Text(
                            text = it,
                            style = localNewsSecondaryTextStyle()
                        )
                    }
                }
                deal.validUntil?.let {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(shortVerticalPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Has no content description, so accessibility services skip the calendar
                        // icon, unlike the label icon above.
                        Image(
                            painter = painterResource(R.drawable.ic_localnews_calendar),
                            contentDescription = null,
                            modifier = Modifier.size(verticalPadding)
                        )
                        Text(
                            text = it,
                            style = localNewsSecondaryTextStyle()
                        )
                    }
                }
            }
        }
    }

}

/**
 * Public entry point for the tap event. It passes its arguments unchanged to postIdbEvent.
 */
fun trackDealTap(
    id: String,
    position: Int,
    localNewsAnalytics: Map<String, String>
) {
    postIdbEvent(
        id = id,
        position = position,
        localNewsAnalytics = localNewsAnalytics
    )
}

private fun postIdbEvent(
    id: String,
    position: Int,
    localNewsAnalytics: Map<String, String>
) {
    // Copies the deal's map into a new mutable map, so adding keys leaves the caller's map
    // unchanged. The id and position are set after the copy and replace any keys of the same name.
    // For example, {id=a, zone=b} with id "x" and position 3 posts {id=x, zone=b, position=3}.
    val parameters = HashMap<String, Any>(localNewsAnalytics)
    parameters["id"] = id
    parameters["position"] = position
    Analytics.trackEvent("idbEvent", parameters)
}

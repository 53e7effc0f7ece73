/*
 * Draws an article teaser as a tappable picture with a 4:3 ratio and overlays on it: the image and
 * a video pulse icon centred, a premium/live label top-right, and a bottom-left column with
 * labels, the title and an optional date/location row. A tap anywhere on the box sends an
 * ArticleTapEvent built from the article's id, tracking events and external URL. SectionConfig
 * decides the bottom padding, the region for the comments label, the title layout format and
 * whether the timestamp may show.
 */
package app.selritia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.events.ArticleTapEvent
import app.teaserlayout.TeaserLayoutFormat
import app.teaserlayout.TeaserTitle
import app.teasers.AdvertorialLabel
import app.teasers.LabelWithComments
import app.teasers.SelriTiaTeaserImage
import app.teasers.PremiumLiveLabel
import app.teasers.SectionConfig
import app.teasers.VideoPulsationIcon
import app.theme.teaserLabelTextStyle
import be.pellatix.android.news.mobilehln.R
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture

/**
 * The caller supplies the pictures separately from the article, and they go straight to
 * SelriTiaTeaserImage.
 */
@Composable
fun LivePictureCarousel(
    article: ArticleItem,
    pictures: List<Picture>,
    modifier: Modifier = Modifier,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig
) {
    // Box draws its children in declaration order, so the image comes first and every later label,
    // icon and text column is drawn on top of it.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clickable {
                // A new event is built on each tap from the article's current id, tracking events
                // and external URL.
                onItemTap(
                    ArticleTapEvent(
                        article.id,
                        article.trackingEvents,
                        article.externalUrl
                    )
                )
            }
            .fillMaxWidth()
            .aspectRatio(1.333f, true)
            .testTag("pictureTeaser")
    ) {
        // Centred inside a box whose size is fixed by the aspect ratio, so the image does not set
        // the teaser's height.
        SelriTiaTeaserImage(
            pictures = pictures,
            sectionConfig = sectionConfig,
            modifier = Modifier.align(Alignment.Center)
        )
        PremiumLiveLabel(
            article,
            modifier = Modifier.align(Alignment.TopEnd),
            sectionConfig
        )
        VideoPulsationIcon(
            article,
            modifier = Modifier.align(Alignment.Center),
            sectionConfig
        )
        // Bottom padding is 33 dp when getForceTitlePadding is true and 8 dp otherwise, which
        // lifts the title block higher over the image in the first case.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    bottom = if (sectionConfig.getForceTitlePadding()) 33.dp else 8.dp,
                    start = 10.dp,
                    end = 10.dp
                )
        ) {
            // The article's live flag is passed as showWhenComments, and the section's region is
            // handed on unchanged.
            LabelWithComments(article = article, showWhenComments = article.isLive, region = sectionConfig.getRegion())
            AdvertorialLabel(article = article, modifier = Modifier)
            Spacer(Modifier.height(2.dp))
            // The layout format chosen here is also checked below, because a CAROUSEL format hides
            // the date.
            TeaserTitle(article, sectionConfig.getTeaserLayoutFormat())
            // The date shows only when all three hold: the timestamp setting is on, the date is
            // non-empty, and the format is not CAROUSEL. For example, a timestamp setting of true
            // with a date present still gives false in CAROUSEL format.
            val showDate = sectionConfig.getShowTimeStamp() && !article.publicationDate.isNullOrEmpty()
                    && sectionConfig.getTeaserLayoutFormat() != TeaserLayoutFormat.CAROUSEL
            // Advertorials never get this row. Otherwise the row appears when the date shows or
            // the location is non-empty, so a location alone is enough.
            if (!article.isAdvertorial && (showDate || !article.location.isNullOrEmpty())) {

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(top = 2.dp)
                ) {
                    if (showDate) {
                        // showDate already needs a non-empty date, so the empty fallback only
                        // satisfies the nullable type.
                        val dateText = article.publicationDate ?: ""
                        Text(
                            text = dateText,
                            modifier = Modifier.padding(end = 5.dp),
                            textAlign = TextAlign.Start,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = teaserLabelTextStyle(
                                fontSize = 12.sp,
                                color = colorResource(id = R.color.timestamp_picture_teaser)
                            )
                        )
                    }
                    // This branch checks only for null. With the date shown, an empty location
                    // string still emits a Text, and non-empty values are shown in upper case.
                    article.location?.let {
                        Text(
                            text = it.uppercase(),
                            textAlign = TextAlign.Start,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = teaserLabelTextStyle(
                                fontSize = 12.sp,
                                color = colorResource(id = R.color.teaser_picture_location_label_color)
                            )
                        )
                    }
                }
            }
        }
    }
}

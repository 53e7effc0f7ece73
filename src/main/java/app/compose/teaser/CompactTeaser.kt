/*
 * Renders a tappable compact teaser row from a TeaserItem. It converts the item to an article
 * item, picks a teaser type and hands every display field to teaserTypeList. A tap emits an
 * ArticleTapEvent built from the item's id, tracking events and external URL. Other-media items
 * also draw a BrandLabel in the trailing content slot.
 */
package app.compose.teaser

import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brands.BrandResources
import app.components.BrandLabel
import app.events.ArticleTapEvent
import app.images.TeaserImage
import app.teasers.SelritiaIndicator
import app.teasers.SectionConfig
import app.ui.TeaserPrice
import app.ui.TeaserType
import app.ui.teaserTypeList
import be.pellatix.android.news.mobilehln.R
import com.zenvafen.core.model.data.TeaserItem

@Composable
fun CompactTeaser(
    teaserItem: TeaserItem,
    onItemTap: (ArticleTapEvent) -> Unit,
    @ColorRes textColor: Int = R.color.compact_article_text_color,
    sectionConfig: SectionConfig,
    featured: Boolean = false,
    withPadding: Boolean = true,
) {
    val articleItem = teaserItem.toArticleItem()
    // This value sets only the vertical padding, because start and end stay fixed at 10.dp and
    // 5.dp.
    val padding = if (withPadding) 10.dp else 0.dp

    // Other-media takes priority over advertorial, so an item with uitAndereMedia set never
    // becomes Advertorial. It falls back to Default when forBrand returns null.
    val teaserType = if (teaserItem.uitAndereMedia != null) {
        BrandResources.forBrand(teaserItem.uitAndereMedia?.brand)?.let {
            // The pair's first value is resolved as a string resource, and the second is passed on
            // unchanged.
            TeaserType.OtherMedia(stringResource(it.first), it.second)
        } ?: TeaserType.Default
    } else if (articleItem.isAdvertorial()) {
        TeaserType.Advertorial
    } else {
        TeaserType.Default
    }

    // Null flags for comments, paid content and video become false, and a null title becomes an
    // empty string. The timestamp is dropped unless the section shows timestamps, and a price is
    // passed only when the item has one.
    teaserTypeList(
        modifier = Modifier
            .clickable {
                onItemTap(
                    ArticleTapEvent(
                        teaserItem.id,
                        teaserItem.trackingEvents,
                        teaserItem.externalUrl,
                    ),
                )
            }
            .testTag("compactTeaser")
            .padding(PaddingValues(start = 10.dp, top = padding, end = 5.dp, bottom = padding)),
        title = articleItem.title ?: "",
        image = TeaserImage(articleItem.picture?.url, R.drawable.teaser_fallback),
        label = articleItem.label,
        location = articleItem.location,
        time = if (sectionConfig.showTimeStamp) articleItem.publicationDate else null,
        teaserType = teaserType,
        commentsNumber = articleItem.commentCount,
        comments = articleItem.commentsEnabled ?: false,
        price = teaserItem.price?.let { TeaserPrice(it, teaserItem.oldPrice) },
        featured = featured,
        region = sectionConfig.region,
        showLive = articleItem.isLive,
        paidContent = articleItem.paidContent ?: false,
        videoTitle = articleItem.video ?: false,
        preview = { SelritiaIndicator() },
    ) {
        if (teaserType is TeaserType.OtherMedia) {
            BrandLabel(teaserType.brandName, teaserType.iconRes)
        }
    }
}

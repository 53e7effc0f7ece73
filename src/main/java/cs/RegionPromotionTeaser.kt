/*
 * Renders a region promotion section in Compose from a RegionPromotionData value.
 * RegionPromotionCompose stacks an optional world carousel, the region article list with its
 * header and optional ticker, and two action buttons. Tap callbacks pass down unchanged. Each
 * child copies the SectionConfig with showBorder on and its own PostDetailPosition, so carousel
 * and list taps carry different positions. Which pair of buttons appears depends only on whether
 * regionData.region is null.
 */
package cs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilehln.R
import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.TickerAction
import com.zenvafen.core.model.data.ArticleItem
import app.teasers.SectionConfig
import e3.c0
import et.TeaserAction
import jr.PostDetailPosition
import app.theme.sectionTitle
import app.compose.teaser.Carousel
import app.compose.teaser.TeaserItem
import app.ui.Button
import app.ui.ButtonType
import app.ui.DividerStyle
import app.ui.TertiaryDivider
import teasers.ticker.TickerRow

/**
 * Lays out the whole promotion on the region background colour, with an accessibility label read
 * from R.string.accessibility_section. The navigation, save and change actions belong to the
 * caller. The children report only teaser taps, and the carousel alone reports last-index updates.
 */
@Composable
fun RegionPromotionCompose(
    regionPromotionData: RegionPromotionData,
    onTeaserItemTap: (TeaserAction) -> Unit,
    onLastIndexUpdated: (Int) -> Unit,
    sectionConfig: SectionConfig,
    navigateToTheRegion: () -> Unit,
    saveRegion: () -> Unit,
    changeRegion: () -> Unit
) {

    val worldTitle = regionPromotionData.teaser.title?.text ?: ""
    // The empty spread array means no format arguments are supplied to the string resource.
    val accessibilitySection = stringResource(R.string.accessibility_section, *arrayOf<Any>())
    // The with block exposes teaser and regionData directly. If regionData.region is null, the
    // list header falls back to the fixed name "Antwerpen" rather than staying blank.
    with(regionPromotionData) {
        Column(
            modifier = with(
                Modifier
            ) {
                background(
                    colorResource(
                        R.color.region_promotion_background_color
                    )
                ).semantics { c0(accessibilitySection) }
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            //for the world articles carousel
            if (!teaser.articles.isNullOrEmpty()) {
                // The carousel and its 10 dp gap appear only when teaser.articles holds at least
                // one item; a null list and an empty list both skip them.
                WorldPromotionCarouselBlock(teaser, onTeaserItemTap,onLastIndexUpdated, sectionConfig)

                Spacer(modifier = with(Modifier) { height(10.dp) })
            }
            //for the region articles list

            RegionPromotionArticlesList(
                regionData.region?.name ?: "Antwerpen",
                regionData.articles, regionData.tickerItems,regionData.tickerAction, onTeaserItemTap,sectionConfig
            )

            // This gap separates the list from the buttons and is present in both button branches.
            Spacer(modifier = with(Modifier) { height(20.dp) })
            //for the region promotion action buttons
            if (regionData.region == null) {
                // With no region set, the primary button calls changeRegion and the secondary one
                // calls saveRegion. changeRegion can be reached in both branches, but saveRegion
                // only here.
                Button(
                    modifier = with(Modifier) { padding(horizontal = 10.dp) },
                    label = stringResource(R.string.region_promotion_change_primary),
                    type = ButtonType.Primary,
                    showArrow = true,
                    hasFullHorizontalPadding = true,
                    onClick = ({changeRegion()})
                )
                Button(
                    modifier = with(Modifier) { padding(horizontal = 10.dp) },
                    label =
                    stringResource(R.string.region_promotion_save),
                    type = ButtonType.Secondary,
                    showArrow = true,
                    hasFullHorizontalPadding = true,
                    onClick = ({saveRegion()})
                )
            } else {
                // With a region set, the primary button opens it through navigateToTheRegion and
                // the secondary one calls changeRegion.
                Button(
                    modifier = with(Modifier) { padding(horizontal = 10.dp) },
                    label = stringResource(R.string.region_promotion_more_articles),
                    type = ButtonType.Primary,
                    showArrow = true,
                    hasFullHorizontalPadding = true,
                    onClick = ({ navigateToTheRegion() })
                )
                Button(
                    modifier = with(Modifier) { padding(horizontal = 10.dp) },
                    label = stringResource(R.string.region_promotion_change_secondary),
                    type = ButtonType.Secondary,
                    showArrow = true,
                    hasFullHorizontalPadding = true,
                    onClick = ({changeRegion()})
                )

            }

            // This is the bottom spacing that closes the section after either button pair.
            Spacer(modifier = with(Modifier) { height(10.dp) })


        }


    }


}

/**
 * Draws the teaser title as an uppercase label on a full-width background, followed by a carousel
 * of the teaser's articles. A null title gives an empty label and a null article list gives an
 * empty carousel, although the caller only reaches this with a non-empty list.
 */
@Composable
private fun WorldPromotionCarouselBlock(
    teaser: RegionPromotionTeaser,
    onTeaserItemTap: (TeaserAction) -> Unit,
    onLastIndexUpdated: (Int) -> Unit,
    sectionConfig: SectionConfig
) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        with(teaser) {
            Box(
                modifier =
                with(
                    Modifier
                ) { fillMaxWidth().background(colorResource(R.color.primaryBackgroundColor)) }
            ) {
                Text(
                    text = title?.text?.uppercase() ?: "",
                    modifier = with(Modifier) {
                        background(
                            colorResource(R.color.regionPrimaryColor_noDark)
                        ).padding(horizontal = 10.dp, vertical = 5.dp)
                    },
                    style = sectionTitle
                )
            }
            // The copy sets REGION_PROMOTION_CAROUSEL and borders for the carousel alone and
            // leaves the caller's config as it was.
            Carousel(teasers=articles?: emptyList(), tapCallback = onTeaserItemTap, lastIndexUpdatedCallback = onLastIndexUpdated, sectionConfig = sectionConfig.copy(showBorder = true, postDetailPosition = PostDetailPosition.REGION_PROMOTION_CAROUSEL))
        }

    }

}


/**
 * Shows the header, an optional ticker and then every article as a compact teaser followed by an
 * inset divider, so the last article is also followed by a divider. Each ArticleItem is converted
 * with toTeaserItem on every composition.
 */
@Composable
private fun RegionPromotionArticlesList(text:String,articles:List<ArticleItem>,tickerItems: List<ArticleItem>?,tickerAction: TickerAction,onTeaserItemTap:(TeaserAction)->Unit,sectionConfig:SectionConfig) {

    val accessibilitySection = stringResource(R.string.accessibility_section, *arrayOf<Any>())

    Column(
        modifier = with(
            Modifier
        ) { semantics { c0(accessibilitySection) } }
    ) {
        // The name is uppercased here and again inside RegionHeaderRectangle; the second call
        // leaves already uppercased text as it is.
        RegionHeaderRectangle(text.uppercase())

        // The ticker is drawn only for a non-empty list, padded 10 dp on start, top and end, with
        // tickerAction as its click action.
        if (!tickerItems.isNullOrEmpty()) {
            Box(modifier = with(Modifier) {
                padding(
                    start = 10.dp,
                    top = 10.dp,
                    end = 10.dp
                )
            }) {

                (tickerItems)?.let { it1 ->
                    TickerRow(
                        data = it1, clickAction = tickerAction,rowColor=colorResource(
                            R.color.ticker_row_bg_color_region_promo_teaser
                        ), articleTap = onTeaserItemTap
                    )
                }

            }
        }

        // Each article gets a config copy with REGION_PROMOTION_COMPACT, so list taps are told
        // apart from carousel taps.
        articles.forEach { item ->
            TeaserItem(item = item.toTeaserItem(), articleTap = onTeaserItemTap, sectionConfig = sectionConfig.copy(showBorder = true,postDetailPosition = PostDetailPosition.REGION_PROMOTION_COMPACT), isCompact = true)
            TertiaryDivider(
                modifier = with(
                    Modifier
                ) { padding(horizontal = 10.dp) },
                style = DividerStyle.InsetStart
            )
        }

    }
}

/**
 * Produces a centred uppercase label on the region colour, padded 15 dp horizontally and 5 dp
 * vertically, which is wider than the 10 dp of the world title label.
 */
@Composable
private fun RegionHeaderRectangle(text:String) {

    Text(
        text = text.uppercase(),
        modifier = with(Modifier) {
            background(
                colorResource(R.color.regionPrimaryColor_noDark)
            ).padding(horizontal = 15.dp, vertical = 5.dp)
        },
        textAlign = TextAlign.Center,
        style = sectionTitle
    )
}

/*
 * Lays out a horizontally swipeable strip of article teasers with a row of dots marking the
 * current page. CarouselTeaser derives the pager height from the screen width, margins, the
 * variant's fraction and its aspect ratio, hands the start padding in pixels to FractionPageSize,
 * and renders each page through CarouselItem. The caller owns the PagerState, which the pager and
 * PagerIndicator both read, so its page count must not exceed carouselItems, since pages index
 * that list directly.
 */
package app.teaser.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import event.ArticleTapEvent
import app.teasers.SectionConfig
import app.teaser.item.CarouselItem
import app.teaser.item.CarouselKind
import app.theme.brandColor
import be.pellatix.android.news.mobilehln.R
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun CarouselTeaser(
    pagerState: PagerState,
    carouselItems: List<ArticleItem>,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
    variant: TeaserVariant.Carousel
) {

    val density = LocalDensity.current
    val pageWidth = LocalConfiguration.current.screenWidthDp.dp
    val marginWidth = dimensionResource(id = R.dimen.margin_width)

    // Screen width without the margins on both sides.
    val fullPageWidth = pageWidth - (marginWidth * 2)

    // Height of the pager, scaled by the variant.
    val sizedPageWidth = (fullPageWidth * variant.pageFraction) / (variant.aspectRatio)


    // Start content padding converted to pixels.
    val calculatedPaddingPx = with(density) {
        // Only the start side is converted, using the current layout direction so right-to-left
        // layouts pick the right edge; FractionPageSize adds it back to the space it divides.
        variant.contentPadding.calculateStartPadding(LocalLayoutDirection.current).toPx()
    }

    Column(Modifier.fillMaxSize()) {

        Box {

            // With a 400dp screen and 16dp margins, 368dp remain; a pageFraction of 0.5 and
            // aspectRatio of 1.5 give a pager about 122.7dp tall. Page keys come from uniqueId and
            // must be unique within the list.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(sizedPageWidth),
                contentPadding = variant.contentPadding,
                pageSize = FractionPageSize(variant.pageFraction, calculatedPaddingPx),
                pageSpacing = variant.pageSpacing,
                key = { carouselItems[it].uniqueId.toString() }
            ) { page ->

                val item = carouselItems[page]

                // This when has no else, so Full, Half and Third are the only Carousel variants;
                // only the smaller two get rounded corners.
                val modifier: Modifier = when (variant) {
                    TeaserVariant.Carousel.Full -> Modifier
                    TeaserVariant.Carousel.Half, TeaserVariant.Carousel.Third -> Modifier.clip(RoundedCornerShape(8.dp))
                }

                // Each page gets a copy of the config carrying the variant's brand-color flag and
                // the carousel kind, leaving the caller's config unchanged.
                CarouselItem(
                    item = item,
                    onItemTap = onItemTap,
                    modifier = modifier,
                    sectionConfig = sectionConfig.copy(
                        useBrandColors = variant.useBrandColors,
                        carouselKind = CarouselKind.CAROUSEL
                    )
                )
            }

            // Full lays the dots over the bottom of the pager inside the shared Box, while Half
            // and Third put them below it, so each variant shows the indicator exactly once.
            if (variant == TeaserVariant.Carousel.Full) {
                Box(Modifier.align(Alignment.BottomCenter)) {
                    PagerIndicator(variant = variant, pagerState = pagerState)
                }
            }
        }

        if (variant is TeaserVariant.Carousel.Half || variant is TeaserVariant.Carousel.Third) {
            PagerIndicator(variant = variant, pagerState = pagerState)
        }

    }

}

/**
 * Draws one 8dp circle per page, centred with 8dp gaps; the dot whose index equals currentPage
 * takes the selected color, so the row follows swipes.
 */
@Composable
private fun PagerIndicator(variant: TeaserVariant.Carousel, pagerState: PagerState) {

    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {

        // Colors of the selected and the other dots.
        val indicatorColors = if (variant.useBrandColors) {
            MaterialTheme.colors.brandColor to Color(0x4DFFFFFF)
        } else {
            // Without brand colors the selected dot contrasts with the system theme and the others
            // reuse it at 30% opacity.
            val selectedColor = if (isSystemInDarkTheme()) Color.White else Color.Black
            selectedColor to selectedColor.copy(alpha = 0.3f)
        }

        // With zero pages no dots are drawn.
        repeat(pagerState.pageCount) { index ->

            val color = if (pagerState.currentPage == index) {
                indicatorColors.first
            } else {
                indicatorColors.second
            }

            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp) // TODO: hardcoded values.
                    .clip(CircleShape)
                    .background(color = color)
                    .size(8.dp) // TODO: hardcoded values.
            )
        }
    }
}

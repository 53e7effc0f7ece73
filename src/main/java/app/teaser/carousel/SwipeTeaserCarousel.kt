/*
 * Chooses the teaser layout from the variant: carousel variants get a pager-backed CarouselTeaser
 * and report page changes to onSwipeEvent, Single shows only the first article, and any other
 * variant renders nothing.
 */
package app.teaser.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import event.ArticleTapEvent
import app.teasers.SectionConfig
import app.teaser.single.TeaserItem
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwipeTeaserCarousel(
    carouselItems: List<ArticleItem>,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
    onSwipeEvent: (Int, Int) -> Unit,
    variant: TeaserVariant
) {

    when (variant) {
        is TeaserVariant.Carousel -> {

            val coroutineScope = rememberCoroutineScope()
            val pagerState = rememberPagerState(pageCount = { carouselItems.size })
            var lastPage = remember { pagerState.currentPage }
            // snapshotFlow emits the current page once at start and then on each change, so the
            // first callback passes the same page twice, such as (0, 0), and later ones pass the
            // previous and new page. Collection runs in the remembered composition scope, so it
            // lasts until this composable leaves composition.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }
                    .onEach { newPage ->
                        onSwipeEvent(lastPage, newPage)
                        lastPage = newPage
                    }
                    .launchIn(coroutineScope)
            }
            CarouselTeaser(
                pagerState = pagerState,
                carouselItems = carouselItems,
                onItemTap = onItemTap,
                sectionConfig = sectionConfig,
                variant = variant
            )
        }

        is TeaserVariant.Single -> {
            // first() throws on an empty list, so this branch needs at least one item.
            val item = carouselItems.first()

            TeaserItem(
                item = item,
                onItemTap = { navAttr -> onItemTap(navAttr) },
                sectionConfig = sectionConfig
            )

        }

        else -> {}
    }

}

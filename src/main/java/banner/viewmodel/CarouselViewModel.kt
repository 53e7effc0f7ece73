/*
 * Renders a horizontally paged ad carousel whose pages come from the content lambda, each drawn by
 * its own view model in a fixed-width slot. An optional progress indicator sits above or below the
 * pager, chosen by its position string, and follows the same pager state. Taps report the page
 * index to clickHandler. The first in-view layout of a page marks it in the shared trackingState
 * map and notifies carouselEventListener.
 */
package banner.viewmodel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

import banner.indicator.ProgressIndicator
import banner.listener.CarouselEventListener
import banner.tracking.TrackingState
import banner.util.isVisible

@OptIn(ExperimentalFoundationApi::class)
data class CarouselViewModel(
    private val nativeAdModel: NativeAdModel.Carousel,
    private val count: Int,
    val clickHandler: (Int) -> Unit,
    val carouselEventListener: CarouselEventListener,
    val trackingState: TrackingState,
    private val testTag: String,
    val testTagPage: String,
    val content: (Int) -> Pair<BaseViewModel, NativeAdModel>,
) : BaseViewModel() {

    /**
     * Draws the top indicator, then the pager, then the bottom indicator, so a matching indicator
     * lands on its own side of the pager.
     */
    @Composable
    override fun ComposedView(modifier: Modifier) {

        val horizontalPadding = nativeAdModel.horizontalPadding.dp
        // corner radius in pixels
        val cornerRadius = LocalDensity.current.run { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // The fling behavior and both indicators share this one state.
        val pager = rememberPagerState(pageCount = { count })
        // Lets one fling move up to count - 1 pages, so with 5 pages a single fling can reach the
        // last page from the first.
        val flingBehavior = PagerDefaults.flingBehavior(
            state = pager,
            pagerSnapDistance = PagerSnapDistance.atMost(count - 1),
        )
        AddIndicator(carousel = nativeAdModel, pagerState = pager, topOrBottom = "top")
        // Padding is applied outside the border. The clip after the border trims page content to
        // the same rounded shape. That shape takes its radius in pixels: a cornerRadius of 12.7
        // becomes 12 dp, or 24 px at density 2.
        HorizontalPager(
            state = pager,
            modifier = modifier
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .border(
                    nativeAdModel.borderWidth.dp,
                    composeColor(nativeAdModel.borderColor),
                    RoundedCornerShape(cornerRadius)
                )
                .clip(RoundedCornerShape(cornerRadius))
                .testTag(testTag),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            pageSize = PageSize.Fixed(nativeAdModel.pageWidth.dp),
            beyondViewportPageCount = 1,
            pageSpacing = nativeAdModel.pageSpacing.dp,
            flingBehavior = flingBehavior,
        ) { page ->
            val view = LocalView.current
            // Only the view model half of the pair is used here, and content is called again
            // whenever this page recomposes.
            val composedView = content(page).first
            // Inside with, the call below resolves to the page's own view model, not the carousel,
            // which then receives the click and tracking modifiers.
            with(composedView) {
                ComposedView(modifier = Modifier
                    .clickable { clickHandler(page) }
                    .onGloballyPositioned { layoutCoordinates ->
                        val isViewAlreadyTracked = trackingState.trackedItems[page] == true
                        // Pages composed one beyond the viewport also get layout callbacks, so the
                        // visibility check is needed; the cheaper map lookup runs first so pages
                        // already tracked skip it.
                        if (isViewAlreadyTracked.not() && layoutCoordinates.isVisible(view)) {
                            // The flag is set before the callback, so later layout passes see this
                            // page as tracked and onPageVisible fires once per page while the
                            // entry stays true.
                            trackingState.trackedItems[page] = true
                            carouselEventListener.onPageVisible(page)
                        }
                    }.testTag("$testTagPage $page"))
            }
        }
        AddIndicator(carousel = nativeAdModel, pagerState = pager, topOrBottom = "bottom")

    }

    /**
     * Draws the indicator only when one is set and its position equals topOrBottom. A null
     * indicator or another position draws nothing, and only the Progress type has a branch.
     */
    @Composable
    private fun AddIndicator(
        carousel: NativeAdModel.Carousel,
        pagerState: PagerState,
        topOrBottom: String
    ) {
        carousel.indicator
            ?.takeIf { it.position == topOrBottom }
            ?.let { indicator ->
                when (indicator) {
                    is NativeAdModel.Carousel.CarouselIndicator.Progress -> ProgressIndicator(
                        pagerState,
                        Modifier.padding(
                            start = indicator.padding.left.dp,
                            top = indicator.padding.top.dp,
                            end = indicator.padding.right.dp,
                            bottom = indicator.padding.bottom.dp
                        ),
                        indicator
                    )
                }
            }
    }
}

/*
 * Draws a carousel's progress as a full-width linear bar in the ad's colours.
 */
package banner.indicator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import banner.viewmodel.toComposeColor
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/** A bar filled up to the carousel's current page. */
@Composable
fun ProgressIndicator(pagerState: PagerState, modifier: Modifier, indicator: NativeAdModel.Carousel.CarouselIndicator.Progress) {
    // Page index 2 of 5 gives 3/5 = 0.6, so the last page fills the bar; the count is kept at
    // least 1 so an empty pager does not divide by zero.
    LinearProgressIndicator(
        progress = { (pagerState.currentPage + 1f) / pagerState.pageCount.coerceAtLeast(1) },
        modifier = modifier.fillMaxWidth(),
        color = indicator.color.toComposeColor(),
        trackColor = indicator.trackColor.toComposeColor(),
    )
}

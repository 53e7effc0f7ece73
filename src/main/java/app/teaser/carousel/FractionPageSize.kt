/*
 * Sizes each pager page as a fraction of the available space after adding back the page spacing
 * and start padding.
 */
package app.teaser.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
class FractionPageSize(private val fraction: Float, private val carouselPaddingPx: Float) : PageSize {

    /**
     * For example, 1000px of space, 20px spacing, 40px padding and a fraction of 0.5 give 530px.
     */
    override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int {
        return ((availableSpace + pageSpacing + carouselPaddingPx) * fraction).roundToInt()
    }

}

/*
 * Buckets a width in dp into a ScreenSizeCategory by testing fixed lower bounds from the widest
 * down.
 */
package nl.garnolin.mcdpg.amalia.compose.screensize.category

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalArgumentException

class ScreenSizeCategoryCalculator {

    fun calculate(widthDp: Dp): ScreenSizeCategory {
        // The first bound the width reaches wins: 768 dp gives Large and 499 dp gives Small. A
        // negative width matches no bound and throws.
        return when {
            (widthDp >= InitialDp.EXTRA_LARGE) -> ScreenSizeCategory.ExtraLarge
            (widthDp >= InitialDp.LARGE) -> ScreenSizeCategory.Large
            (widthDp >= InitialDp.MEDIUM) -> ScreenSizeCategory.Medium
            (widthDp >= InitialDp.SMALL) -> ScreenSizeCategory.Small
            else -> throw AmaliaIllegalArgumentException("Cannot calculate screen size category for invalid dp value: $widthDp")
        }
    }

    /**
     * Inclusive lower bounds; each category runs up to just below the next bound.
     */
    object InitialDp {
        val SMALL = 0.dp
        val MEDIUM = 500.dp
        val LARGE = 768.dp
        val EXTRA_LARGE = 1024.dp
    }
}

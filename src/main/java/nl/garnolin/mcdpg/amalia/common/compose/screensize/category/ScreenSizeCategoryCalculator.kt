/*
 * Maps a Dp value to a ScreenSizeCategory by testing the InitialDp thresholds from largest to
 * smallest, so the first threshold the value reaches decides the category. Values below zero
 * throw.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalArgumentException

public class ScreenSizeCategoryCalculator() {
    public fun calculate(
        dp: Dp,
    ): ScreenSizeCategory = when {
        // Example: 800.dp fails the 1024 check but passes 768, so it gives Large.
        dp >= InitialDp.EXTRA_LARGE -> ScreenSizeCategory.ExtraLarge
        dp >= InitialDp.LARGE -> ScreenSizeCategory.Large
        dp >= InitialDp.MEDIUM -> ScreenSizeCategory.Medium
        dp >= InitialDp.SMALL -> ScreenSizeCategory.Small
        else -> throw AmaliaIllegalArgumentException(
            "Cannot calculate screen size category for invalid dp value: $dp",
        )
    }

    /**
     * Inclusive lower bounds. Each category runs up to the next bound.
     */
    public object InitialDp {
        val SMALL: Dp = 0.dp

        val MEDIUM: Dp = 500.dp

        val LARGE: Dp = 768.dp

        val EXTRA_LARGE: Dp = 1024.dp
    }
}

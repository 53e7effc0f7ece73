/*
 * Multiplies dp by the display density and rounds: 3 dp at density 2.625 is 7.875, so 8 px.
 */
package util

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to screen pixels.
 */
open class DpPixelConverter {
    open fun dpToPixels(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    companion object Default : DpPixelConverter()
}

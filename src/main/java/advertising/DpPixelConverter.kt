package advertising

import android.content.Context
import kotlin.math.roundToInt

/**
 * Width from screen pixels to dp, height from dp to screen pixels.
 */
interface DpPixelConverter {
    fun convertWidth(context: Context, pixels: Int): Int

    fun convertHeight(context: Context, dp: Int): Int
}

object DefaultDpPixelConverter : DpPixelConverter {
    override fun convertWidth(context: Context, pixels: Int): Int = (pixels / context.resources.displayMetrics.density).roundToInt()

    override fun convertHeight(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}

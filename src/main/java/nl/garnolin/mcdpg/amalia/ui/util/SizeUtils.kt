package nl.garnolin.mcdpg.amalia.ui.util

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

internal object SizeUtils {
    /**
     * Converts [dp] to whole pixels with the context's display density.
     */
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()
}

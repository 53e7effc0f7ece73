/*
 * Converts dp to pixels by scaling with densityDpi over the 160 dpi baseline; for example, 10f at
 * 480 dpi gives 30f.
 */
package nl.garnolin.mcdpg.amalia.core.ext

import android.content.Context
import android.util.DisplayMetrics

internal fun Float.dp(context: Context): Float {
    val density = context.resources.displayMetrics.densityDpi.toFloat()
    return this * (density / DisplayMetrics.DENSITY_DEFAULT)
}

/*
 * Resolves a color theme attribute to a color int, falling back to transparent when the theme
 * leaves it unset.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
internal fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
): Int {
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attrColor))
    val color = typedArray.getColor(0, Color.TRANSPARENT)
    // The TypedArray is recycled after reading, before the color is returned.
    typedArray.recycle()
    return color
}

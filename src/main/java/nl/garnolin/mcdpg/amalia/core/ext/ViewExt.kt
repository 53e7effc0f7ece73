/*
 * Assigns the lambda's result back to layoutParams, so the setter requests a new layout.
 */
package nl.garnolin.mcdpg.amalia.core.ext

import android.view.View
import android.view.ViewGroup

internal inline fun View.updateLayoutParams(update: (params: ViewGroup.LayoutParams) -> ViewGroup.LayoutParams) {
    layoutParams = update(layoutParams)
}

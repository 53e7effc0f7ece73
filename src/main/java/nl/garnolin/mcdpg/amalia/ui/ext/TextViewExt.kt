/*
 * Caps a TextView's lines at the whole lines that fit its height, recomputed on each layout.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.widget.TextView

internal fun TextView.setMaxLinesByHeight() {
    viewTreeObserver.addOnGlobalLayoutListener {
        maxLines = height / lineHeight
    }
}

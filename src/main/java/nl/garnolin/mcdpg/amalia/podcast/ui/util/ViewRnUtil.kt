/*
 * Hides or shows a view by setting its alpha instead of its visibility flag.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.util

import android.view.View

internal object ViewRnUtil {
    private const val ALPHA_VISIBLE = 1f

    private const val ALPHA_INVISIBLE = 0.0001f

    /**
     * A view counts as visible only when its alpha is exactly 1, so a partial fade reports false.
     */
    internal fun View.isVisibleByTransparency() = alpha == ALPHA_VISIBLE

    internal fun View.setVisibleByTransparency(visible: Boolean) {
        alpha = if (visible) ALPHA_VISIBLE else ALPHA_INVISIBLE
    }
}

/*
 * Adds a property that returns the same color with alpha set to half, whatever the original alpha
 * was.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

val Color.alpha50: Color
    get() = copy(alpha = 0.5f)

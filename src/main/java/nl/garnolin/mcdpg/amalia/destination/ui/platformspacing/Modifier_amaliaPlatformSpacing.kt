/*
 * Pads the bottom of the modified element by the current destination spacing, taken as dp.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.platformspacing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

public fun Modifier.amaliaPlatformSpacing(): Modifier =
    composed {
        val spacing = LocalDestinationSpacing.current
        // Keyed on bottom, so the padding modifier is rebuilt only when that value changes.
        remember(spacing.bottom) {
            padding(bottom = spacing.bottom.dp)
        }
    }

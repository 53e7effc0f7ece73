/*
 * Reads spacing from LocalDestinationSpacing during composition, so each use follows the value
 * from the nearest provider.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

// Pads the bottom by the spacing of the current destination.
fun Modifier.amaliaPlatformSpacing(): Modifier = composed {
    val spacing = LocalDestinationSpacing.current
    val bottom = spacing.bottom
    // Keyed on bottom, read as dp, so the padding is rebuilt only when that number changes.
    remember(bottom) {
        padding(bottom = spacing.bottom.dp)
    }
}

/*
 * Provides a modifier that makes an element consume taps itself, with an empty action and no
 * visual feedback.
 */
package nl.garnolin.mcdpg.amalia.compose.click

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Blocks all click actions from propagating up.
 *
 */
public fun Modifier.blockClicks(): Modifier = composed {
    // Remembered so the same interaction source survives recomposition of the composed modifier.
    val interactionSource = remember { MutableInteractionSource() }
    // Passing null as the indication means no ripple or pressed-state effect is drawn.
    clickable(
        interactionSource,
        null,
        onClick = {}
    )
}

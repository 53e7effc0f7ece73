@file:JvmName("Modifier_conditionalKt")

package nl.garnolin.mcdpg.amalia.compose.modifier

import androidx.compose.ui.Modifier

/**
 * Returns a modifier conditionally, depending on the given [condition].
 */
fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier,
): Modifier = when {
    // The lambda builds on an empty Modifier, which is then appended to this chain.
    condition -> then(Modifier.modifier())
    else -> this
}

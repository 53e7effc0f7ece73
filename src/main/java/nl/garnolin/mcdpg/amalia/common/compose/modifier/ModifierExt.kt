package nl.garnolin.mcdpg.amalia.common.compose.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.DisallowComposableCalls
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow

/**
 * Allows the chaining of Compose instances with an extra step of being able to make a decision.
 * I.e. Add an extra step to the chain only if a certain condition is satisfied.
 *
 * @param [condition] The condition that needs to be satisfied to invoke the following [modifier].
 * @param [modifier] A chainable lambda that is invoked if [condition] is true.
 * @return [Modifier] chainable
 * */
inline fun Modifier.conditional(
    condition: Boolean,
    crossinline modifier: @DisallowComposableCalls Modifier.() -> Modifier
): Modifier = when {
    // The lambda receives a fresh Modifier, not this chain, and its result is appended with then.
    // A false condition returns the chain unchanged.
    condition -> then(modifier(Modifier))
    else -> this
}

/**
 * Allows for making a composable clickable without revealing the ripple.
 *
 * @param enabled – Controls the enabled state. When false, onClick will not be invoked
 * @param onClickLabel – Semantic / accessibility label for the onClick action
 * @param onClick – Will be called when user clicks on the element
 * @return [Modifier] chainable
 */
fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit,
): Modifier = composed {
    // remember keeps one interaction source across recompositions. With indication set to null,
    // presses are still tracked but no ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        onClick = onClick,
    )
}

/**
 * Registers a callback to be triggered when the component becomes visible or invisible within the app's window.
 *
 * This modifier checks whether the component's bounds overlap the window's bounds. It invokes
 * the corresponding callbacks when the component enters or exits the visible area of the window.
 *
 * @param onEnter The callback to run when component enters visible area of the window.
 * @param onExit The callback to run when component exits visible area of the window.
 */
fun Modifier.onWindowVisibilityChange(
    onEnter: () -> Unit = {},
    onExit: () -> Unit = {},
): Modifier = composed {
    // Starts false, so onEnter fires on the first layout that lands on screen. A component first
    // laid out off screen fires nothing.
    var isVisible by remember { mutableStateOf(false) }
    onGloballyPositioned { coordinates ->
        val rootSize = coordinates.findRootCoordinates().size
        val rootWidth = rootSize.width.toFloat()
        val rootHeight = rootSize.height.toFloat()
        val position = coordinates.positionInWindow()
        // Only the size of bounds is used. Ranges are inclusive: with root height 800 and
        // component height 100, y from -100 to 800 counts as visible, even when just touching an
        // edge.
        val bounds = coordinates.boundsInRoot()
        // Visible while at least part of the component lies within the root's area
        val visible =
            position.y in -bounds.height..rootHeight && position.x in -bounds.width..rootWidth

        // onGloballyPositioned runs on every layout or move, so callbacks fire only when
        // visibility flips.
        if (isVisible != visible) {
            if (visible) {
                onEnter()
            } else {
                onExit()
            }
            // Updated after the callback, so if a callback throws, the same transition fires again
            // on the next layout.
            isVisible = visible
        }
    }
}

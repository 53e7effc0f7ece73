package nl.garnolin.mcdpg.amalia.common.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref

/**
 * Variant of [AnimatedVisibility] whose visibility follows whether [value] is non-null.
 * The content always receives the last cached non-null value, so it stays filled while the exit animation runs.
 */
@Composable
fun <T> NullableAnimatedVisibility(
    value: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    content: @Composable (T) -> Unit
) {
    // Ref is remembered across recompositions but is not state, so writing it here triggers no
    // recomposition.
    val cachedValue: Ref<T?> = remember { Ref<T?>() }
    // A null value keeps the previous non-null one, so the content stays filled while the exit
    // runs.
    cachedValue.value = value ?: cachedValue.value

    AnimatedVisibility(
        visible = value != null,
        modifier = modifier,
        enter = enter,
        exit = exit
    ) {
        // Null only until the first non-null value arrives; until then nothing is drawn.
        cachedValue.value?.let { content(it) }
    }
}

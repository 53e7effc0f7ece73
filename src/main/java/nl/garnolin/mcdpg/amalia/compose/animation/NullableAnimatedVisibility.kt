package nl.garnolin.mcdpg.amalia.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.node.Ref

/**
 * Displays its [content] based on what the [value] is. When the [content] is not being
 * displayed, it will create empty space up right (i.e. the container will automatically
 * shrink) and play a [exit] transition for the content. Empty space will be used until
 * the [enter] transition has finished and the content is being re-displayed. The [content]
 * lambda receives a value for the lifetime of the container. It is be the same as [value]
 * as long as [value] is not null. When it is no longer displayed and [value] is null,
 * the value supplied to [content] is the last non-null [value] passed to this composable.
 *
 * The [enter] and [exit] transitions determine how the content appears and disappears.
 *
 * @param value the value to be used to decide whether to display whether or not the null
 * @param enter the [EnterTransition] that will be used to transition the content in (default is combination of fadeIn and expandIn)
 * @param exit the [ExitTransition] that will be used to transition the content out (default is combination of fadeOut and shrinkOut)
 * @param content Composable content that receives a non-null value to be used within this composable
 */
@Composable
public fun <T> NullableAnimatedVisibility(
    value: T?,
    enter: EnterTransition = fadeIn(initialAlpha = 0f) + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(targetAlpha = 0f),

    content: @Composable (T) -> Unit
) {
    // remember keeps one holder across recompositions, so whatever was passed to it survives while
    // value flips between null and non-null.
    val cachedValue = remember { Ref<T>() }

    // When value is null, the cached cachedValue.value is passed back instead of null.
    cachedValue.value = value ?: cachedValue.value

    // Visibility follows the live value, not the cached one, so the exit transition still runs
    // while content reads from cachedValue.
    AnimatedVisibility(value != null, enter = enter, exit = exit) {
        // If cachedValue.value is null, content is skipped and only the animated container
        // remains.
        cachedValue.value?.let {
            content(it)
        }
    }
}

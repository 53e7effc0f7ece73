package nl.garnolin.mcdpg.amalia.common.compose.accessibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * A composable local provider that makes the state of the screen reader accessible.
 *
 * This Composable utilizes [amaliaRememberIsScreenReaderActive] to determine
 * whether a screen reader is currently active, and it provides this state
 * through a [androidx.compose.runtime.CompositionLocal] named [AmaliaLocalScreenReaderActive].
 *
 * @param content A Composable function that is composed within the scope of the provider
 *                and can read the provided state through [AmaliaLocalScreenReaderActive].
 *
 * Example usage:
 *
 * ```kotlin
 * AmaliaScreenReaderActiveProvider {
 *     if (AmaliaLocalScreenReaderActive.current) {
 *         // Screen reader is active
 *     } else {
 *         // Screen reader is not active
 *     }
 * }
 * ```
 */
@Composable
fun AmaliaScreenReaderActiveProvider(content: @Composable () -> Unit) {
    // Descendants read this one shared value instead of each registering their own accessibility
    // listener.
    val screenReaderActive = amaliaRememberIsScreenReaderActive()
    // Readers outside this provider get the default false. Only readers of current recompose when
    // the value changes.
    CompositionLocalProvider(AmaliaLocalScreenReaderActive provides screenReaderActive) {
        content()
    }
}

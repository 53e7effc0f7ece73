/*
 * Runs a callback when the current owner's lifecycle reaches the given event, keyed on the latest
 * event.
 */
package nl.garnolin.mcdpg.amalia.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle

@Composable
fun OnLifecycleEvent(event: Lifecycle.Event, onLifecycleEvent: () -> Unit) {
    val lifecycleEvent = rememberLifecycleEvent()
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == event) {
            onLifecycleEvent()
        }
    }
}

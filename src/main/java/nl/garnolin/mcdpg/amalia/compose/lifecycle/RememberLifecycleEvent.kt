/*
 * Exposes an owner's most recent lifecycle event as Compose state, so callers recompose as the
 * owner's lifecycle moves.
 */
package nl.garnolin.mcdpg.amalia.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun rememberLifecycleEvent(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    // ON_ANY stands until the first event arrives, and remember keeps the state across
    // recompositions.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // Keying on the owner removes the old observer and adds a new one whenever a different owner
    // is passed.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            state.value = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    return state.value
}

/*
 * Registers a lifecycle observer on the composition's current lifecycle owner and forwards pause,
 * stop and destroy to the caller's callbacks, with pause reported as going to the background. The
 * observer is removed when the composable leaves composition.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

@Composable
internal fun VideoLifecycleEffect(
    onBackground: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner and all three callbacks, so a new owner or new lambda instances remove
    // the old observer and register a fresh one.
    DisposableEffect(lifecycleOwner, onBackground, onStop, onDestroy) {
        val lifecycle = lifecycleOwner.lifecycle
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                onBackground()
            }

            override fun onStop(owner: LifecycleOwner) {
                onStop()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                onDestroy()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        onDispose {
            // Uses the owner captured when the observer was added, so the observer that is removed
            // is the same one that was registered.
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}

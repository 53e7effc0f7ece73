/*
 * Registers a back-press handler that is enabled from the start and bound to the given lifecycle
 * owner.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.LifecycleOwner

internal fun OnBackPressedDispatcherOwner.onBackPressed(lifecycleOwner: LifecycleOwner, onBackPressed: () -> Unit) {
    // Because it is tied to lifecycleOwner, the callback is removed when that owner is destroyed.
    onBackPressedDispatcher.addCallback(
        lifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        },
    )
}

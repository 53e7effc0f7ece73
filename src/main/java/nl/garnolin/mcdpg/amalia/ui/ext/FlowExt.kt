/*
 * Collects a flow only while a lifecycle owner is at least in a chosen state, STARTED by default.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal inline fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline block: suspend CoroutineScope.(T) -> Unit,
): Job {
    return owner.lifecycleScope.launch {
        // repeatOnLifecycle cancels the collect when the state drops below minActiveState and
        // starts a fresh collect each time it returns to it.
        owner.repeatOnLifecycle(minActiveState) {
            collect {
                block(it)
            }
        }
    }
}

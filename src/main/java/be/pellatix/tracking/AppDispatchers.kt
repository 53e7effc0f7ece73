/*
 * Bundles an IO and a main coroutine dispatcher so callers can pass others in place of DEFAULT.
 */
package be.pellatix.tracking

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AppDispatchers(val io: CoroutineDispatcher, val main: CoroutineDispatcher) {
    companion object {
        val DEFAULT = AppDispatchers(Dispatchers.IO, Dispatchers.Main)
    }
}

/*
 * Publishes whether an observed lifecycle owner is currently started, as a read-only StateFlow
 * that begins false, turns true on start and false again on stop. A single shared instance is
 * created lazily through the companion object, so every collector sees the same state.
 */
package nl.garnolin.mcdpg.amalia.core.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AmaliaAppLifecycleObserver private constructor() : DefaultLifecycleObserver {
    private val mutableOnForegroundState = MutableStateFlow(false)
    val onForegroundState: StateFlow<Boolean> = mutableOnForegroundState.asStateFlow()

    override fun onStart(owner: LifecycleOwner) {
        mutableOnForegroundState.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        mutableOnForegroundState.value = false
    }

    companion object {

        @Volatile
        private var INSTANCE: AmaliaAppLifecycleObserver? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside the lock stops two racing threads from each creating an
         * instance.
         */
        fun getInstance(): AmaliaAppLifecycleObserver = INSTANCE ?: synchronized(this) {
            INSTANCE ?: AmaliaAppLifecycleObserver().also { INSTANCE = it }
        }
    }
}

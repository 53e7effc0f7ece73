package navigation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells native destinations that the React Native screen stack they were opened from is exhausted.
 */
class DestinationNavigationManager private constructor() {

    private val mutableStackExhausted = MutableSharedFlow<StackExhausted>(extraBufferCapacity = 1)

    val stackExhausted: SharedFlow<StackExhausted> = mutableStackExhausted.asSharedFlow()

    fun onStackExhausted(event: StackExhausted) {
        mutableStackExhausted.tryEmit(event)
    }

    /** The values React Native sent with the event. */
    data class StackExhausted(val params: Map<String, Any?>)

    companion object {
        private val shared by lazy { DestinationNavigationManager() }

        fun getInstance(): DestinationNavigationManager = shared
    }
}

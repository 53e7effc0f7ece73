package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    /**
     * Reading Main fails at runtime unless a platform main dispatcher is available.
     */
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    // dispatcher specifically for I/O bound work
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
}

package net.pellatix.pipoidcsdk

import androidx.annotation.WorkerThread
import kotlinx.coroutines.sync.withLock
import net.pellatix.pipoidcsdk.model.ValidSessionResult

/**
 * Get information (access/id token and user info) about the current session, refreshing if necessary.
 *
 * Thread safe with the mutex tokenRefreshLock.
 *
 * @return [ValidSessionResult] when information is successfully retrieved.
 */
@Suppress("KotlinConstantConditions")
@WorkerThread
suspend fun PipOidc.getValidSession(): ValidSessionResult {
    checkInitWasCalledOrThrowException()
    val threadName = Thread.currentThread().name
    PIP_LOGGER.d { "Checking for a valid session, refreshing if necessary. Running on thread $threadName." }

    // Serialises concurrent callers so that only one refresh runs at a time. Later callers wait
    // and then read the refreshed session.
    return tokenRefreshLock.withLock {
        // This returns from getValidSession itself, which is allowed because withLock is inline.
        // The lock is still released.
        return oidcService.getValidSessionInfo()
    }
}

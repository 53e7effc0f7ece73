/*
 * A suspending fetch that reports either Success or a Failure holding its throwable.
 */
package be.pellatix.advertising.userprofile.base

public interface RemoteIdManager {
    sealed class Result {
        object Success : Result()
        class Failure(val throwable: Throwable) : Result()
    }

    suspend fun fetch(): Result
}

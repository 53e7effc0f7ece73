package nl.garnolin.mcdpg.amalia.push.provider.data

/**
 * The outcome of a push subscription request: its [Success.data], or the [Failure.e] it failed with.
 */
sealed class MCDPGPushSubscriptionResult<out T> {
    data class Success<out T>(val data: T) : MCDPGPushSubscriptionResult<T>()

    data class Failure(val e: Throwable) : MCDPGPushSubscriptionResult<Nothing>()
}

inline fun <T> MCDPGPushSubscriptionResult<T>.onSuccess(action: (T) -> Unit): MCDPGPushSubscriptionResult<T> =
    also { if (it is MCDPGPushSubscriptionResult.Success) action(it.data) }

inline fun <T> MCDPGPushSubscriptionResult<T>.onFailure(action: (Throwable) -> Unit): MCDPGPushSubscriptionResult<T> =
    also { if (it is MCDPGPushSubscriptionResult.Failure) action(it.e) }

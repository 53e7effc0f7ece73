package nl.garnolin.mcdpg.amalia.sdk.result

/**
 * The outcome of an operation of the older SDK API: a [Success] with its value or a [Failure]
 * with its exception.
 */
sealed class AmaliaResult<out T> {
    data class Success<out T>(val value: T) : AmaliaResult<T>()
    data class Failure(val e: Throwable) : AmaliaResult<Nothing>()
}

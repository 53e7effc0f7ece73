package nl.garnolin.mcdpg.amalia.util.kotlin.result

/**
 * The outcome of an operation: a [Success] with its value or a [Failure] with its exception.
 */
sealed class AmaliaResult<out T> {
    data class Success<out T>(val value: T) : AmaliaResult<T>()
    data class Failure(val e: Throwable) : AmaliaResult<Nothing>()

    /** A success's value through [transform]; a failure stays as it is. */
    fun <R> map(transform: (T) -> R): AmaliaResult<R> = if (this is Success) Success(transform(value)) else this as Failure
}

fun <T> AmaliaResult<T>.valueOrNull(): T? = (this as? AmaliaResult.Success)?.value

inline fun <T> AmaliaResult<T>.applyOnSuccess(block: (T) -> Unit): AmaliaResult<T> {
    if (this is AmaliaResult.Success) block(value)
    return this
}

suspend fun <T> AmaliaResult<T>.runSuspendOnSuccess(block: suspend (T) -> Unit) {
    if (this is AmaliaResult.Success) block(value)
}

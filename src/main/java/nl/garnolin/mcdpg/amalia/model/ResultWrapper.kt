/*
 * Sealed result type where Success carries a value, and both failure cases use Nothing so they fit
 * any ResultWrapper<T>; GenericError's code and error both default to null.
 */
package nl.garnolin.mcdpg.amalia.model

sealed class ResultWrapper<out T> {
    data class Success<out T>(val value: T) : ResultWrapper<T>()
    data class GenericError(val code: Int? = null, val error: ErrorResponse? = null) : ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>()
}

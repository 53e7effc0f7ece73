/*
 * Maps a successful result's value to another type, passing generic and network errors through
 * unchanged in kind.
 */
package nl.garnolin.mcdpg.amalia.ext

import nl.garnolin.mcdpg.amalia.model.ResultWrapper

/**
 * Map success result to different type
 * @param block new result
 */
internal inline fun <T, R> ResultWrapper<out T>.mapSuccess(block: (T) -> R?): ResultWrapper<R> =
    when (this) {
        is ResultWrapper.Success -> block(value)?.let {
            // A null from block turns the success into a GenericError built with its default
            // arguments.
            ResultWrapper.Success(it)
        } ?: ResultWrapper.GenericError()

        is ResultWrapper.GenericError -> ResultWrapper.GenericError(code, error)
        ResultWrapper.NetworkError -> ResultWrapper.NetworkError
    }

package tq

import hs.ErrorType
import hs.toErrorType

/** Maps a failure to the error screen it shows. */
object ErrorMapper {
    fun map(throwable: Throwable): ErrorType = throwable.toErrorType()
}

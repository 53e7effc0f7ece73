/*
 * Sorts a Throwable into three error kinds for ErrorScreen.
 */
package hs

import java.net.ConnectException
import java.net.UnknownHostException

sealed interface ErrorType {
    class CommonError : ErrorType
    class NoInternetError : ErrorType
    class NoDataError : ErrorType
}

/**
 * Host-lookup and connection failures map to no internet, and NullPointerException maps to no
 * data.
 */
fun Throwable.toErrorType(): ErrorType = when(this) {
    is UnknownHostException,
    is ConnectException ->
        ErrorType.NoInternetError()

    is NullPointerException ->
        ErrorType.NoDataError()

    else -> ErrorType.CommonError()
}

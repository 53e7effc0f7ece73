package be.pellatix.advertising.banner.base.http

/** The request could not be made (no connection, timeout, bad URL). */
class RequestException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The server answered with an error status. */
class ResponseException(val statusCode: Int, message: String) : Exception(message)

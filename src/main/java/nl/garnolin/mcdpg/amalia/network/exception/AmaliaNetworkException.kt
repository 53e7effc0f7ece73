package nl.garnolin.mcdpg.amalia.network.exception

/**
 * Why a request of [nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient] failed.
 */
sealed class AmaliaNetworkException(message: String) : Exception(message) {

    /** No connection, or the connection broke. */
    data object NetworkError : AmaliaNetworkException("Network error")

    /** The answer could not be read as the expected type. */
    data object SerializationError : AmaliaNetworkException("Serialization error")

    /** The server answered with a 4xx or 5xx status. */
    class HttpError(val code: Int, val body: String) : AmaliaNetworkException("HTTP $code") {
        val errorCode: Int get() = code
    }
}

package nl.garnolin.mcdpg.amalia.network.responsecode

/**
 * HTTP status codes by class.
 */
object AmaliaHttpResponseCode {
    object Class {
        /** 4xx: the request was at fault, for example an id the server doesn't know. */
        fun isClientError(code: Int): Boolean = code in 400..499
    }
}

package nl.garnolin.mcdpg.amalia.model

/**
 * The state of the network call that resolves a media source.
 */
sealed class NetworkState : java.io.Serializable {
    data object Idle : NetworkState()
    data object Fetching : NetworkState()
    data object Ready : NetworkState()
    data class Error(
        val message: String,
        val errorCode: Int? = null,
        val isNetworkError: Boolean = false,
    ) : NetworkState() {
        val networkError: Boolean get() = isNetworkError
        val responseCode: Int? get() = errorCode
    }
}

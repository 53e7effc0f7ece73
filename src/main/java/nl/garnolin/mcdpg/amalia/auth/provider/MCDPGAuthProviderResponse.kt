package nl.garnolin.mcdpg.amalia.auth.provider

/**
 * The host's answer whether content may play.
 */
sealed class MCDPGAuthProviderResponse {
    sealed class Success : MCDPGAuthProviderResponse() {
        data object Allowed : Success()
        data object NotAllowed : Success()
    }

    data class Failure(val exception: Exception) : MCDPGAuthProviderResponse()
}

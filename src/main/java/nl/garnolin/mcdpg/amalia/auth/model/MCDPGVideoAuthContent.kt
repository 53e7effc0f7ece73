package nl.garnolin.mcdpg.amalia.auth.model

/**
 * Video content by the access it needs: none, a signed-in user or a subscriber.
 */
sealed class MCDPGVideoAuthContent : MCDPGAuthContent {
    data class Free(override val contentId: String) : MCDPGVideoAuthContent()

    data class Authenticated(override val contentId: String) : MCDPGVideoAuthContent()

    data class Subscribed(override val contentId: String) : MCDPGVideoAuthContent()
}

package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * A news video production: [authLevel] is "free", "authenticated" or "subscribed", [duration] in
 * milliseconds, [streams] the URLs it plays from, [url] its page.
 */
@Serializable
data class NewsProduction(
    val id: String,
    val title: String = "",
    val authLevel: String = "free",
    val duration: Long = 0,
    val image: String? = null,
    val streams: List<String> = emptyList(),
    val isLive: Boolean = false,
    val adTagUrl: String? = null,
    val url: String? = null,
)

/*
 * Remembers the last auth provider response for each content item, in memory.
 */
package nl.garnolin.mcdpg.amalia.auth.data

import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse

/**
 * Repository to remember the last response for some content
 */
internal class AuthGateLastHistoryRepository {

    private val history: MutableMap<String, MCDPGAuthProviderResponse?> = mutableMapOf()

    /**
     * The key joins the class simple name and the id, so equal ids of different content classes
     * stay separate.
     */
    private fun toKey(content: MCDPGAuthContent) = content::class.java.simpleName + ":" + content.contentId

    /**
     * Null if nothing was stored.
     */
    fun get(contentType: MCDPGAuthContent) = history[toKey(contentType)]

    fun set(contentType: MCDPGAuthContent, response: MCDPGAuthProviderResponse) {
        history[toKey(contentType)] = response
    }
}

/*
 * Ktor content negotiation setup for the favourites client, written as a function object. Applying
 * it to a config registers the injected Json instance as the JSON converter.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network.client

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

internal class FavouritesContentNegotiationConfiguration(
    private val myChannelsJson: Json
) : ((ContentNegotiationConfig) -> Unit) {

    override fun invoke(config: ContentNegotiationConfig) {
        /**
         * The [Json] serializer
         */
        config.json(json = myChannelsJson)
    }
}

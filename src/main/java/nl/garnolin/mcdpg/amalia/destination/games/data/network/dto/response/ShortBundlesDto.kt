/*
 * Serializable response body holding a list of short bundle entries.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ShortBundlesDto(
    val bundles: List<ShortBundleDto>
)

package nl.garnolin.mcdpg.amalia.destination.data.model.assets

import kotlinx.serialization.Serializable

/**
 * Key-value pair of meta data.
 *
 * @param key name of the entry
 * @param value data of the entry
 */
@Serializable
internal data class MetaKeyValuePair(
    val key: String? = null,
    val value: String? = null,
)

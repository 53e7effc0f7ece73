package nl.garnolin.mcdpg.amalia.destination.data.model.assets

import kotlinx.serialization.Serializable

/**
 * A keyword or segment tag with its [icon] and [link].
 */
@Serializable
data class Tag(
    val title: String? = null,
    val icon: String? = null,
    val link: Link? = null,
)

package nl.garnolin.mcdpg.amalia.destination.data.model.assets

import kotlinx.serialization.Serializable

/**
 * A link of a page component: its [title], where it leads [to] and whether that lies outside the app.
 */
@Serializable
data class Link(
    val title: String? = null,
    val to: String? = null,
    val isExternal: Boolean = false,
)

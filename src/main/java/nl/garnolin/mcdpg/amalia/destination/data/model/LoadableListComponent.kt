/*
 * Models a serializable list of nested components with an optional count and a load-more path and
 * type.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.data.deserializer.LenientComponentListSerializer

/**
 * Absent content becomes an empty list, and present content is read through
 * LenientComponentListSerializer.
 */
@Serializable
data class LoadableListComponent(
    override val componentName: ComponentName,
    @Serializable(LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
    val contentCount: Int? = null,
    val loadMorePath: String? = null,
    val loadMoreType: String? = null,
) : Component()

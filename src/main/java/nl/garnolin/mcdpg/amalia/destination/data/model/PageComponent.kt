package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.data.deserializer.LenientComponentListSerializer
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Meta
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Tag

/**
 * A whole page: its [meta], [title], top navigation tags, featured and regular content.
 */
@Serializable
data class PageComponent(
    override val componentName: ComponentName,
    val title: String? = null,
    val meta: Meta? = null,
    val topNavigationItems: List<Tag>? = null,
    @Serializable(with = LenientComponentListSerializer::class)
    val featured: List<Component>? = null,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
) : Component()

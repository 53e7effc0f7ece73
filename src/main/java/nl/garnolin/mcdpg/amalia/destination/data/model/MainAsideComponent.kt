package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.data.deserializer.LenientComponentListSerializer

/**
 * A model data class for components holding main aside content
 *
 * @param componentName the name and type indicator of the component
 * @param content the list of supported components in this slot
 */
@Serializable
data class MainAsideComponent(
    override val componentName: ComponentName,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList<Component>()
) : Component()

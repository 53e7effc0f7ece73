package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.data.deserializer.LenientComponentListSerializer

/**
 * A carousel of podcast shows.
 */
@Serializable
data class PodcastCarouselComponent(
    override val componentName: ComponentName,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
) : Component()

/*
 * Models a carousel, a component whose content holds further nested components, which makes the
 * component tree recursive.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.data.deserializer.LenientComponentListSerializer

@Serializable
data class CarouselComponent(
    override val componentName: ComponentName,
    @Serializable(LenientComponentListSerializer::class)
    val content: List<Component> = emptyList()
) : Component()

/*
 * Serializable grid-list component holding nested components; its name defaults to GridList when
 * absent.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.data.deserializer.LenientComponentListSerializer

@Serializable
data class GridListComponent(
    override val componentName: ComponentName = ComponentName.GridList,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
) : Component()

/*
 * Provides one shared component instance whose name is always Unknown, serialized through its own
 * custom serializer.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.destination.data.deserializer.UnknownComponentSerializer

@Serializable(with = UnknownComponentSerializer::class)
object UnknownComponent : Component() {
    override val componentName: ComponentName = ComponentName.Unknown
}

/*
 * Writes UnknownComponent as a one-field object holding its componentName, and decodes any input
 * back to the UnknownComponent singleton. Serialize and the descriptor must agree on that single
 * element at index 0.
 */
package nl.garnolin.mcdpg.amalia.destination.data.deserializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.UnknownComponent

internal object UnknownComponentSerializer : KSerializer<UnknownComponent> {

    /**
     * Declares one string element, componentName, at position 0, the index that serialize writes
     * to.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(UnknownComponent::class.java.name) {
        element("componentName", PrimitiveSerialDescriptor("componentName", PrimitiveKind.STRING))
    }

    override fun serialize(encoder: Encoder, value: UnknownComponent) {
        encoder.beginStructure(descriptor).apply {
            // The value comes from the UnknownComponent object, not from value, and is encoded
            // with the ComponentName enum serializer.
            this.encodeSerializableElement(descriptor, 0, Component.ComponentName.serializer(), UnknownComponent.componentName)
        }.endStructure(descriptor)
    }

    /**
     * Returns the same singleton whatever the input holds; no fields are decoded.
     */
    override fun deserialize(decoder: Decoder) = UnknownComponent
}

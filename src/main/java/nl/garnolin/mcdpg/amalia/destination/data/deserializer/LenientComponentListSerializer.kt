package nl.garnolin.mcdpg.amalia.destination.data.deserializer

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import nl.garnolin.mcdpg.amalia.destination.data.model.Component

internal object LenientComponentListSerializer : JsonTransformingSerializer<List<Component>>(ListSerializer(ComponentDeserializer)) {

    /**
     * A JSON null is wrapped as well. Because it is not an object, it becomes one UnknownComponent
     * and not an empty list.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement =
        // Check if this is an array. If it is not then we know its only one element and we will wrap it in an array.
        (element as? JsonArray) ?: JsonArray(listOf(element))
}

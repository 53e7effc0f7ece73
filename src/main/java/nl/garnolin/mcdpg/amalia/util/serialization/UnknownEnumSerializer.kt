/*
 * Maps enums to and from strings by serial name. Any string that matches no constant falls back to
 * one replacement constant, so it decodes instead of throwing.
 */
package nl.garnolin.mcdpg.amalia.util.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads an enum by its serial name (its [SerialName] or else its name) and gives [replacementValue]
 * for any name that [originalValues] doesn't hold.
 */
open class UnknownEnumSerializer<T : Enum<T>>(
    private val originalValues: Array<T>,
    private val replacementValue: T,
) : KSerializer<T> {

    /**
     * The descriptor is named after the enum's class, so each enum type gets its own string
     * descriptor.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(replacementValue.declaringJavaClass.name, PrimitiveKind.STRING)

    /**
     * Reads the SerialName annotation by reflection on the constant's field; when there is none,
     * the Kotlin name is used.
     */
    private fun T.serialName(): String =
        declaringJavaClass.getField(name).getAnnotation(SerialName::class.java)?.value ?: name

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.serialName())

    override fun deserialize(decoder: Decoder): T {
        val name = decoder.decodeString()
        // If two constants share a serial name, the first one in originalValues order wins.
        return originalValues.firstOrNull { it.serialName() == name } ?: replacementValue
    }
}

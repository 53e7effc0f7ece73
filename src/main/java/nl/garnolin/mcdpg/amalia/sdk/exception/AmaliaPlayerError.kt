/*
 * Describes a player error by type and name, with an optional message, extra data and cause, and
 * emits these as a map.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

import nl.garnolin.mcdpg.amalia.model.Emittable

data class AmaliaPlayerError(
    val type: ErrorType,
    val name: ErrorNames.ErrorName,
    val message: String?,
    val data: Map<String, Any?>,
    val exception: Exception?
) : Emittable {
    /**
     * Fills data with an empty mutable map.
     */
    constructor(
        type: ErrorType,
        name: ErrorNames.ErrorName,
        message: String?,
        exception: Exception?
    ): this(
        type = type,
        name = name,
        message = message,
        data = mutableMapOf(),
        exception = exception
    )

    /**
     * The code is the type's position in ErrorType, so reordering that enum changes it; e.g.
     * ContentError gives 3.
     */
    val code: Int
        get() = type.ordinal

    /**
     * The map has no message entry, and the exception appears only as its localized message.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "code" to code,
            "type" to type.name,
            "name" to name.value,
            "data" to data,
            "exception" to exception?.localizedMessage
        )
    }

    override fun toString(): String = toMap().toString()
}

/*
 * Wraps a Ktor HeadersBuilder so headers read as name with value.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.http.HeadersBuilder

class AmaliaHeadersBuilder(private val headersBuilder: HeadersBuilder) {

    infix fun String.with(value: Any?) {
        // Replaces any earlier value for the name, and a null value is stored as the text "null".
        headersBuilder[this] = value.toString()
    }

    /** The same as [name] with [value]. */
    @JvmName("withName")
    fun with(name: String, value: Any?) = name.with(value)
}

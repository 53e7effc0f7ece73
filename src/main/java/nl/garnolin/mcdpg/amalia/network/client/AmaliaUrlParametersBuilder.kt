/*
 * Wraps a Ktor ParametersBuilder so URL query parameters read as name with value.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.http.ParametersBuilder

class AmaliaUrlParametersBuilder(private val parametersBuilder: ParametersBuilder) {

    @Suppress("ktlint:standard:function-naming")
    infix fun String.with(value: Any) {
        // Replaces any earlier value for the name, so 5 is stored as "5".
        parametersBuilder[this] = value.toString()
    }

    /** The same as [name] with [value]. */
    @JvmName("withName")
    fun with(name: String, value: Any) = name.with(value)
}

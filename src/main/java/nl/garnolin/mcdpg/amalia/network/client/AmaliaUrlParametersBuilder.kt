package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.http.ParametersBuilder

class AmaliaUrlParametersBuilder(private val parametersBuilder: ParametersBuilder) {

    @Suppress("ktlint:standard:function-naming")
    infix fun String.with(value: Any) {
        parametersBuilder[this] = value.toString()
    }
}

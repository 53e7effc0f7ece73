package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request

import kotlinx.serialization.Serializable

/** The body of a post to the back end's log endpoint: one map per log line. */
@Serializable
data class LogsPostDto(val logs: List<Map<String, String>>)

/** The body of a post to the back end's image log endpoint: a PNG as Base64 with its log. */
@Serializable
data class ImageLogPostDto(val tag: String, val image: String, val log: Map<String, String>)

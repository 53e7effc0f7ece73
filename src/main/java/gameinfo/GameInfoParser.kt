package gameinfo

/**
 * The game that React Native asks to start: its id, the signed-in user and the deep link's
 * parameters.
 */
data class RNGameInfo(
    val id: String,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>,
)

/**
 * Reads [RNGameInfo] from the map that the bridge's startGame receives; a missing or blank id
 * throws.
 */
object GameInfoParser {

    fun parse(params: Map<String, Any?>): RNGameInfo {
        val id = params["id"] as? String
        require(!id.isNullOrBlank()) { "startGame needs a game id" }
        return RNGameInfo(
            id = id,
            gigyaUserId = params["gigyaUserId"] as? String,
            deeplinkParams = (params["deeplinkParams"] as? Map<*, *>).orEmpty()
                .entries.associate { (key, value) -> key.toString() to value.toString() },
        )
    }
}

package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent

/** Reads what a game page posts; what can't be read is Unknown. */
public class ReceivableGameEventMapper {
    private val json = Json(builderAction = JsPgsdkPolymorphicJsonConfig)

    public fun toReceivableGameEvent(data: String): ReceivableGameEvent =
        runCatching { json.decodeFromString<ReceivableGameEvent>(data) }.getOrDefault(ReceivableGameEvent.Unknown)
}

package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

/** Writes an event for a game page as a JSON object, which is also a JavaScript expression. */
public class TransmittableGameEventMapper {
    private val json = Json(builderAction = JsPgsdkPolymorphicJsonConfig)

    public fun toJsPayload(event: TransmittableGameEvent): String = json.encodeToString(TransmittableGameEvent.serializer(), event)
}

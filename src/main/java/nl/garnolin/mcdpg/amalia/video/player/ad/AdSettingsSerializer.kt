package nl.garnolin.mcdpg.amalia.video.player.ad

import kotlinx.serialization.json.Json

/** Stores ad settings as JSON text; text that no longer reads gives null. */
class AdSettingsSerializer {
    private val json = Json { ignoreUnknownKeys = true }

    fun encode(settings: AdSettings): String = json.encodeToString(AdSettings.serializer(), settings)

    fun decode(text: String): AdSettings? = runCatching { json.decodeFromString(AdSettings.serializer(), text) }.getOrNull()
}

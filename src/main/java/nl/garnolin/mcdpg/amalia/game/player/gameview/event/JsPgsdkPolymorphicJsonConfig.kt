package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.JsonBuilder

/**
 * A configuration for polymorphic Json serialization, using "action" as class discriminator.
 */
internal object JsPgsdkPolymorphicJsonConfig : (JsonBuilder) -> Unit {
    override operator fun invoke(builder: JsonBuilder) {
        // The JSON "action" field selects which subtype is decoded.
        builder.classDiscriminator = "action"
        builder.coerceInputValues = true
        // Extra keys sent from JavaScript are skipped instead of failing decoding.
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.encodeDefaults = true
    }
}

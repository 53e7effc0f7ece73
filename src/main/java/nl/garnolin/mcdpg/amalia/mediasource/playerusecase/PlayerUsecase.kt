package nl.garnolin.mcdpg.amalia.mediasource.playerusecase

import java.io.Serializable
import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * Where a player is shown, which picks its ad skin and autoplay rules.
 */
sealed class PlayerUsecase(val type: String) : Serializable, Emittable {
    override fun toMap(): HashMap<String, Any?> = hashMapOf("type" to type)
}

class EmbedUsecase : PlayerUsecase("embed")

class NativeOverlayUsecase(val colorPrimary: Int? = null, val colorOnPrimary: Int? = null) : PlayerUsecase("native-overlay")

/**
 * A usecase of a partner's player that wraps the usecase of its client.
 */
class ZiggoUsecase(val clientUsecase: PlayerUsecase = EmbedUsecase()) : PlayerUsecase("ziggo") {
    override fun toMap(): HashMap<String, Any?> = super.toMap().apply { put("clientUsecase", clientUsecase.toMap()) }
}

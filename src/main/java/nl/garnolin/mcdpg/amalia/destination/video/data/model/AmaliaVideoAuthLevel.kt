package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * Who may watch a production: everyone, logged-in users or subscribers (the player's levels, which
 * its auth icon shows).
 */
typealias AmaliaVideoAuthLevel = nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoAuthLevel

/** The level a tile names; FREE when it names none or an unknown one. */
fun authLevelFromName(name: String?): AmaliaVideoAuthLevel = when (name?.uppercase()) {
    "AUTH", "AUTHENTICATED" -> AmaliaVideoAuthLevel.AUTHENTICATED
    "SUBSCRIBED" -> AmaliaVideoAuthLevel.SUBSCRIBED
    else -> AmaliaVideoAuthLevel.FREE
}

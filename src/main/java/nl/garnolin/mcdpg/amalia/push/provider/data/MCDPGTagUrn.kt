package nl.garnolin.mcdpg.amalia.push.provider.data

/** The tag a push subscription is for, such as a show's or a game's URN. */
data class MCDPGTagUrn(val urn: String)

package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/** How far a player got in a publication: a value in its unit, and a rank where the game gives one. */
data class GamePublicationProgress(val publicationId: String, val value: Long, val unit: String, val rank: Int?)

/** The result a player finished a publication with. */
data class GamePublicationResult(val publicationId: String, val value: Long, val unit: String, val rank: Int?)

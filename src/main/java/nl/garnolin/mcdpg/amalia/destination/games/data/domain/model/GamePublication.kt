package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/** A publication of a game (one variant on one day), as the player plays it. */
data class GamePublication(
    val publicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val title: String,
    val url: String,
    val shareUrl: String,
    val thumbnailUrl: String,
    val isLandscape: Boolean,
    val isPremium: Boolean,
    val isProgressStateSupported: Boolean,
    val isScreenshotVerified: Boolean,
) {
    val trackingVariables: TrackingVariables get() = TrackingVariables(publicationId, gameVariantId, gameId)

    data class TrackingVariables(val gamePublicationId: String, val gameVariantId: String, val gameId: String)
}

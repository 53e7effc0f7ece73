package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/** A game publication as the back end serves it. */
@Serializable
data class GamePublicationDto(
    val id: String,
    val gameId: String,
    val gameVariantId: String,
    val title: String,
    val url: String,
    val shareUrl: String,
    val thumbnail: ImageDto? = null,
    val isLandscape: Boolean = false,
    val isPremium: Boolean = false,
    val progressStateSupported: Boolean = false,
    val screenshotVerified: Boolean = false,
)

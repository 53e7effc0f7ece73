package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/** A game's details page: what it is, whether it can send pushes, and its variants with their publications. */
data class GameDetails(
    val id: String,
    val gameUrn: String,
    val isPushNotificationSupported: Boolean,
    val info: GameInformation,
    val variants: GameVariants,
)

data class GameInformation(val title: String, val introduction: String)

/** The game's variants (such as its levels), with the one the page opens on. */
data class GameVariants(val selectedVariantIndex: Int, val items: List<GameVariant>)

data class GameVariant(val id: String, val name: String, val publications: List<GamePublicationItem>)

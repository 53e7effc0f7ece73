/*
 * Holds one fixed placeholder GameDetails for drawing the details layout without loaded data. Its
 * text comes from lorem ipsum, and its ids, URN and image names are made-up literals.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * As an object it has a single instance per process, so every caller shares the same details
 * value.
 */
internal object DetailsSkeletonData {
    /**
     * The value is built on the first read and reused afterwards. The default lazy mode is
     * synchronized, so concurrent first reads still create only one instance.
     */
    val details: GameDetails by lazy {
        // selectedVariantIndex 0 points at the only variant in the list. That variant holds one idle
        // publication, and push is not offered.
        GameDetails(
            id = "1337",
            gameUrn = "urn:garnolin:entertainment:games:game/1337",
            isPushNotificationSupported = false,
            info = GameInformation(
                title = AmaliaLoremIpsum.short,
                introduction = AmaliaLoremIpsum.long,
            ),
            variants = GameVariants(
                selectedVariantIndex = 0,
                items = listOf(
                    GameVariant(
                        id = "1",
                        name = "Easy",
                        publications = listOf(
                            GamePublicationItem(
                                publicationId = "1337",
                                name = AmaliaLoremIpsum.short,
                                icon = Image(src = "icon.png", alt = "Checkers"),
                                largeIcon = Image(src = "largeIcon.png", alt = "Checkers"),
                                isPremium = false,
                                playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            )
                        ),
                    )
                )
            ),
        )
    }
}

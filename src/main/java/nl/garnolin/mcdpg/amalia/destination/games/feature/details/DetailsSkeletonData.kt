package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Fixed placeholder details that have the shape of a real game. The text comes from lorem ipsum,
 * so no live data is needed.
 */
internal object DetailsSkeletonData {
    /**
     * Built lazily on first access and then reused.
     */
    val details: GameDetails by lazy {
        // preferredIndex 0 points at the only variant in the list. That variant holds one idle,
        // unpinned publication, and push is unsubscribed.
        GameDetails(
            id = "1337",
            adKey = "urn:garnolin:entertainment:games:game/1337",
            information = GameInformation(
                title = AmaliaLoremIpsum.short,
                description = AmaliaLoremIpsum.long,
                image = Image(
                    url = "",
                    alternativeText = ""
                ),
            ),
            variants = GameVariants(
                preferredIndex = 0,
                list = listOf(
                    GameVariant(
                        id = "1",
                        title = "Easy",
                        publicationItems = listOf(
                            GamePublicationItem(
                                id = "1337",
                                title = AmaliaLoremIpsum.short,
                                icon = Image(url = "icon.png", alternativeText = "Checkers"),
                                thumbnail = Image(url = "largeIcon.png", alternativeText = "Checkers"),
                                lastPlayedDescription = AmaliaLoremIpsum.short,
                                state = GamePublicationItem.PlayerState.Stateful.Idle,
                                isPinned = false,
                            )
                        ),
                    )
                )
            ),
            isPushSubscribed = false
        )
    }
}

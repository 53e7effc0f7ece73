/*
 * Builds the game details page's analytics events with the shared event factory and passes each
 * one straight to the dispatcher, keeping no state between calls.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.detail

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

/** Turns the details page's views, publication clicks and push changes into analytics events. */
public class GamesDestinationDetailInteractionTrackingReducer internal constructor(
    private val factory: GamesDestinationAnalyticsEventFactory,
    private val dispatcher: GamesDestinationTrackingDispatcher,
) {
    public fun trackScreenInfo(gameId: String) {
        dispatcher.dispatch(factory.createGameDetailScreenInfoEvent(gameId))
    }

    /** The index is the clicked publication's position in its variant. */
    public fun trackTeaserClick(gameDetailVariantItems: List<GameVariant>, teaserId: String) {
        // Variants are searched in order and the first one that holds the publication wins, so the
        // index counts within that variant only. With variants [p1, p2] and [p3, p4], a click on
        // p4 gives 1, and an id found in no variant gives -1.
        val index = gameDetailVariantItems.firstNotNullOfOrNull { variant ->
            variant.publications.indexOfFirst { it.publicationId == teaserId }.takeIf { it >= 0 }
        } ?: -1
        dispatcher.dispatch(factory.createGameDetailTeaserClickEvent(GamesDestinationTeaserClickProps(index, teaserId)))
    }

    /**
     * The event is keyed by the game's URN, not its id.
     */
    public fun trackPushSubscriptionChange(gameUrn: String, isSubscribed: Boolean) {
        dispatcher.dispatch(factory.createGameDetailPushSubscriptionChangeEvent(gameUrn, isSubscribed))
    }
}

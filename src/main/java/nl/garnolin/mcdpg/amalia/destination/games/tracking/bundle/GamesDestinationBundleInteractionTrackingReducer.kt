/*
 * Builds a bundle page's analytics events with the shared event factory and hands each one
 * straight to the dispatcher. The reducer keeps no state, so its calls can come in any order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

/** Turns the bundle page's views and clicks into analytics events. */
public class GamesDestinationBundleInteractionTrackingReducer internal constructor(
    private val factory: GamesDestinationAnalyticsEventFactory,
    private val dispatcher: GamesDestinationTrackingDispatcher,
) {
    public fun trackScreenInfo() {
        dispatcher.dispatch(factory.createBundleDetailScreenInfoEvent())
    }

    /** The index is the clicked game's position in the bundle. */
    public fun trackTeaserClick(items: List<GameListItem>, gameId: String, bundleSlug: String) {
        // The index is zero-based and is -1 when no item carries the game id. For items a, b, c
        // and a click on b, it is 1.
        val index = items.indexOfFirst { it.gameId == gameId }
        dispatcher.dispatch(factory.createBundleDetailTeaserClickEvent(GamesDestinationTeaserClickProps(index, gameId), bundleSlug))
    }
}

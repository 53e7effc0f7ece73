/*
 * Sends a teaser click from the dynamic touch point, built by the event factory, to the
 * dispatcher.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

/** Turns the touch point's interactions into analytics events. */
public class GamesDynamicTouchPointInteractionTrackingReducer internal constructor(
    private val factory: GamesDestinationAnalyticsEventFactory,
    private val dispatcher: GamesDestinationTrackingDispatcher,
) {
    /**
     * The caller supplies the index. Unlike the bundle and detail reducers, nothing here looks it
     * up, so it is sent as given.
     */
    public fun trackTeaserClick(index: Int, gameId: String, bundleSlug: String) {
        dispatcher.dispatch(factory.createDynamicTouchpointTeaserClickEvent(GamesDestinationTeaserClickProps(index, gameId), bundleSlug))
    }
}

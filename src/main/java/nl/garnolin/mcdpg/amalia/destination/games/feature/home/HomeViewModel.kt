/*
 * Sends the home page's screen-view analytics event, built by the event factory and handed to the
 * tracking dispatcher.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

class HomeViewModel internal constructor(
    private val eventFactory: GamesDestinationAnalyticsEventFactory,
    private val trackingDispatcher: GamesDestinationTrackingDispatcher,
) : ViewModel() {
    /**
     * Sends one event on every call, with no guard against repeats.
     */
    fun trackHomeViewed() {
        trackingDispatcher.dispatch(eventFactory.createHomePageScreenInfoEvent())
    }
}

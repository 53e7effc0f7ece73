package nl.garnolin.mcdpg.amalia.car.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

/** The car's interactions (Android Auto started and ended, a voice search, a view, a chosen list item) as events for the host's tracking observers. */
class CarInteractionTracker(private val dispatcher: MCDPGTrackingDispatcher) {

    fun onCarStarted() = dispatch("car_start")

    fun onCarEnded() = dispatch("car_end")

    fun onCarVoiceSearch(query: String) = dispatch("car_voice_search", "search_query" to query)

    fun onCarView(path: String, title: String) = dispatch("car_view", "screen_path" to path, "screen_name" to title)

    fun onCarListItemClicked(episodeId: String, position: Int, listId: String, maxItems: Int) =
        dispatch("car_list_item_click", "content_id" to episodeId, "list_position" to position, "list_id" to listId, "list_size" to maxItems)

    private fun dispatch(name: String, vararg parameters: Pair<String, Any?>) {
        dispatcher.dispatch(MCDPGTrackingEvent(name, TYPE, ORIGIN, mapOf(*parameters)))
    }

    private companion object {
        const val TYPE = "Interaction"
        const val ORIGIN = "Car"
    }
}

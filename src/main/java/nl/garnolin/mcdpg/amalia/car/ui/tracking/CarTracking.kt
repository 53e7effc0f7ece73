/*
 * Turns car connection changes and car UI events into tracker calls. A main-dispatcher coroutine
 * collects the repository's state. The player's car scene flag makes start and end events fire
 * only on an actual change, so a repeated state sends nothing. Search, list clicks and non-root
 * route changes pass straight to the tracker.
 */
package nl.garnolin.mcdpg.amalia.car.ui.tracking

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouterTitles
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionState
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionStateRepository
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

class CarTracking(
    carConnectionStateRepository: CarConnectionStateRepository,
    private val playerTrackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    private val tracker: CarInteractionTracker,
    private val titles: CarRouterTitles,
    mainDispatcher: CoroutineDispatcher,
) {

    init {
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(mainDispatcher) {
            // StateFlow collection never completes, so this coroutine is never cancelled. Its
            // first value is the current state, which is NotConnected before any car is seen.
            carConnectionStateRepository.carConnectionState.collect {
                onCarConnectionStateUpdate(it)
            }
        }
    }

    private fun onCarConnectionStateUpdate(carConnectionState: CarConnectionState) {
        when (carConnectionState) {
            CarConnectionState.NotConnected -> onExitAndroidAuto()
            CarConnectionState.Connected -> onEnterAndroidAuto()
        }
    }

    private fun onEnterAndroidAuto() {
        if (playerTrackingSceneProvider.isCarSceneActive().not()) {
            playerTrackingSceneProvider.setCarSceneActive(true)
            tracker.onCarStarted()
        }
    }

    private fun onExitAndroidAuto() {
        if (playerTrackingSceneProvider.isCarSceneActive()) {
            // The end event is sent while the scene flag is still set, and the flag is cleared
            // only afterwards.
            tracker.onCarEnded()
            playerTrackingSceneProvider.setCarSceneActive(false)
        }
    }

    fun onSearch(query: String) {
        tracker.onCarVoiceSearch(query)
    }

    fun onListItemClicked(
        episodeId: String,
        position: Int,
        listId: String,
        maxItems: Int,
    ) {
        tracker.onCarListItemClicked(episodeId, position, listId, maxItems)
    }

    fun onRouteChanged(path: String) {
        // The root route is not tracked as a view
        if (path != "/") {
            // A path with no entry in titles is still tracked, with an empty title.
            val title = titles.values[path] ?: ""
            tracker.onCarView(path, title)
        }
    }
}

package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugState

/**
 * Usecase to retrieve the web view debug data, specifically for the player for the current game.
 */
internal class CurrentGameWebDebugDataUsecase(
    private val config: GamePlayerConfig,
    private val debugRepository: AmaliaGameWebViewDebugRepository,
    private val logConverter: GameConfigLogConverter,
) {

    /**
     * A [Flow] of [AmaliaGameWebViewDebugState.Ready] instances, but only if the state is "ready"
     * and the game session matches with the current game config.
     */
    val data: Flow<AmaliaGameWebViewDebugState.Ready> = debugRepository.data
        .filter { it is AmaliaGameWebViewDebugState.Ready && it.data.gameConfig.sessionId == config.sessionId }
        .map { it as AmaliaGameWebViewDebugState.Ready }

    /**
     * Retrieve the debug data as a log map, using the [GameConfigLogConverter]. Will use an empty map
     * when no debug data is available.
     *
     * @return A [Map] of [String] key-value pairs, containing the current game config log data.
     */
    suspend fun getDebugLog(): Map<String, String> {
        // The debug data as it is now: a player whose game page never came (its publication failed to load) has none.
        val ready = debugRepository.data.value as? AmaliaGameWebViewDebugState.Ready
        return ready?.data?.gameConfig?.takeIf { it.sessionId == config.sessionId }?.let { logConverter.from(it) } ?: mapOf()
    }
}

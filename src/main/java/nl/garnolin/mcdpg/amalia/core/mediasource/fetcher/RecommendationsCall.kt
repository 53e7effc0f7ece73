/*
 * Fetches recommendations for a media source and reports progress as a flow of copies of that
 * source, each carrying a fetch state. execute tells the state machine on the main dispatcher when
 * the fetch starts and what it returned, while the flow body runs on the io dispatcher.
 * fireAndForget collects that flow in its own io scope and hands each emitted copy to the player
 * manager.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

internal class RecommendationsCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {
    private val io = CoroutineScope(ioDispatcher)
    private val main = CoroutineScope(mainDispatcher)

    /**
     * Copies src, rebases the copy on src, sets its fetch state and lets updater change it before
     * it is emitted, then returns the copy so the next step builds on it.
     */
    private suspend fun FlowCollector<MyChannelsMediaSource>.emit(
        src: MyChannelsMediaSource,
        networkState: NetworkState,
        updater: ((MyChannelsMediaSource) -> Unit)? = null
    ): MyChannelsMediaSource {
        return src
            .copy()
            .withBase(src)
            .also {
                it.fetchState = networkState
                updater?.invoke(it)
            }
            .also { emit(it) }
    }

    fun execute(src: MyChannelsMediaSource): Flow<MyChannelsMediaSource> {
        main.launch { stateMachine.onStartFetchRecommendations() }
        return flow {
            // Each emit starts from the last emitted copy, so the Ready copy descends from the
            // Fetching one.
            var lastSrc = src
            lastSrc = emit(lastSrc, NetworkState.Fetching)
            val result = amaliaRepository.getEmbedRecommendations(
                lastSrc.embedType.value,
                lastSrc.mcId
            )
            // A success emits Ready. A backend or network error gives the source back the fetch
            // state it came with: only the recommendations failed, not the source.
            if (result is ResultWrapper.Success) {
                lastSrc = emit(lastSrc, NetworkState.Ready) {
                    // A null body still emits Ready, just without recommendations.
                    result.value.body()?.let { recommendations ->
                        it.updateExtra { extra -> extra.recommendations = recommendations }
                    }
                }
            } else if (result is ResultWrapper.GenericError || result is ResultWrapper.NetworkError) {
                lastSrc = emit(lastSrc, src.fetchState)
            }
            // Runs for every result type, including any not matched above, which emit nothing
            // after Fetching.
            main.launch { stateMachine.onFetchRecommendationsResult(result) }
        }
            .flowOn(ioDispatcher)
    }

    fun fireAndForget(src: MyChannelsMediaSource) {
        io.launch {
            execute(src).collect(object : FlowCollector<MyChannelsMediaSource> {
                override suspend fun emit(value: MyChannelsMediaSource) {
                    // The collector runs on io, so the player source is set on main.
                    main.launch { stateMachine.playerManager.src = value }
                }
            })
        }
    }
}

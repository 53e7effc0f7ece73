/*
 * Resolves a MyChannels media source by fetching its production info and emitting each fetch stage
 * as a new copy of the source. execute posts onStartFetch to the main dispatcher, then returns a
 * cold flow that runs on the IO dispatcher. The flow emits a Fetching copy, calls the repository,
 * then emits either a Ready copy carrying the production info or an Error copy. After that last
 * emission, onFetchResult receives the unchanged result on the main dispatcher. Each emission
 * builds on the copy emitted before it.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class MyChannelsVideoResolver(
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Copies src and applies withBase(src), then sets fetchState and any extra changes before
     * emitting. It returns the emitted copy so the next state can build on it instead of on the
     * original src.
     */
    private suspend fun FlowCollector<MyChannelsMediaSource>.emit(
        src: MyChannelsMediaSource,
        state: NetworkState,
        additionalUpdates: ((MyChannelsMediaSource) -> Unit)? = null
    ): MyChannelsMediaSource {
        val updatedSrc = src.copy().withBase(src).apply {
            fetchState = state
            additionalUpdates?.invoke(this)
        }

        emit(updatedSrc)
        return updatedSrc
    }

    fun execute(
        src: MyChannelsMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (AmaliaResult<ProductionInfo>) -> Unit
    ): Flow<MyChannelsMediaSource> {

        // This is launched when execute is called, not when the flow is collected, so it runs even
        // if the flow is never collected.
        CoroutineScope(mainDispatcher).launch { onStartFetch() }

        return flow {
            var source = emit(src, NetworkState.Fetching)

            val result = engineLegacyRepository.getProductionInfo(
                source.embedType.value,
                source.mcId,
                source.playbackOptions
            )

            when (result) {
                is AmaliaResult.Success -> {
                    source = emit(source, NetworkState.Ready) {
                        it.updateExtra { extra ->
                            extra.productionInfo = result.value
                        }
                    }
                }
                is AmaliaResult.Failure -> {
                    // HTTP failures become a non-retryable Error carrying the status code. Every
                    // other failure becomes a retryable network Error.
                    val networkState = when (val e = result.e) {
                        is SafeApiCallHttpException -> {
                            NetworkState.Error(
                                message = "MyChannels Backend Error - Request: " + src.uniqueIdentifier + " ErrorCode: " + e.httpStatusCode,
                                code = e.httpStatusCode,
                                retry = false
                            )
                        }
                        else -> {
                            NetworkState.Error(
                                "Network error occured while fetching ProductionInfo",
                                retry = true
                            )
                        }
                    }
                    source = emit(source, networkState)
                }
            }

            // This runs only after the final state has been emitted. It uses a new main-dispatcher
            // scope, so it is not bound to the flow's coroutine.
            CoroutineScope(mainDispatcher).launch { onFetchResult(result) }
        }.flowOn(ioDispatcher)
    }
}

/*
 * Turns a MyChannels media source into a cold flow of copies that report fetch progress. It first
 * emits a Fetching copy, then a Ready or Error copy built from the repository's production-info
 * result. The private emit helper builds each copy, sets its state and lets the caller adjust it
 * before sending it. Callbacks are launched on the main dispatcher, while the flow body runs on
 * the I/O dispatcher.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import retrofit2.Response

class MyChannelsVideoResolver(
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    // Emits a copy of the source carrying the given fetch state and returns that copy
    private suspend fun FlowCollector<MyChannelsMediaSource>.emit(
        src: MyChannelsMediaSource,
        state: NetworkState,
        doOnCopy: ((MyChannelsMediaSource) -> Unit)? = null
    ): MyChannelsMediaSource {
        val copiedSrc = src.copy().withBase(src)
        copiedSrc.fetchState = state
        // Runs before emission, so collectors already see the adjustment.
        doOnCopy?.invoke(copiedSrc)

        emit(copiedSrc)
        return copiedSrc
    }

    fun execute(
        src: MyChannelsMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (ResultWrapper<Response<ProductionInfo>>) -> Unit
    ): Flow<MyChannelsMediaSource> {
        // Fires as soon as execute is called, before the flow is collected and even if it never
        // is.
        CoroutineScope(mainDispatcher).launch { onStartFetch() }

        // Because of flowOn(ioDispatcher), the repository call and all emissions run on the I/O
        // dispatcher.
        return flow {
            // Later states are copied from this Fetching copy, and the request arguments are read
            // from it too.
            val copiedSrc = emit(src, NetworkState.Fetching)
            val result = amaliaRepository.getProductionInfo(copiedSrc.embedType.value, copiedSrc.mcId, copiedSrc.playbackOptions)

            when (result) {
                is ResultWrapper.Success -> {
                    emit(copiedSrc, NetworkState.Ready) {
                        // A null body still emits Ready, just without productionInfo.
                        result.value.body()?.let { pi ->
                            it.updateExtra { prev -> prev.productionInfo = pi }
                        }
                    }
                }

                is ResultWrapper.GenericError -> {
                    val error = NetworkState.Error("MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${result.code}", result.code, false)
                    emit(copiedSrc, error)
                }

                is ResultWrapper.NetworkError -> {
                    val error = NetworkState.Error("Network error occured while fetching ProductionInfo", isNetworkError = true)
                    emit(copiedSrc, error)
                }
                else -> { }
            }

            // Launched after the final emission; results matching none of the three cases emit
            // nothing more but still reach this callback.
            CoroutineScope(mainDispatcher).launch {
                onFetchResult(result)
            }
        }.flowOn(ioDispatcher)
    }
}

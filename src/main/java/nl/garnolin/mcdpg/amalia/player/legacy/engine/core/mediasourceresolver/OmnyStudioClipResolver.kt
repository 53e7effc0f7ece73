/*
 * Wraps a podcast clip fetch for an Omny media source in a cold flow. Each collection emits the
 * source marked Fetching, then requests the clip using that copy's clip and organisation ids. It
 * then emits one final copy, marked Ready with the clip attached or marked Error. The flow body
 * runs on the io dispatcher, while both callbacks are posted to the main dispatcher in new scopes
 * not tied to the collector.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Resolves an [OmnyMediaSource] by fetching its podcast clip from the backend,
 * emitting the source with its fetch state along the way.
 */
class OmnyStudioClipResolver(
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Emits a new object each time instead of changing src, and returns it so later states build
     * on the previous emission. additionalUpdates runs after fetchState is set, so it sees the new
     * state.
     */
    private suspend fun FlowCollector<OmnyMediaSource>.emit(
        src: OmnyMediaSource,
        currentNetworkState: NetworkState,
        additionalUpdates: ((OmnyMediaSource) -> Unit)? = null,
    ): OmnyMediaSource {
        val updated = src.copy().withBase(src).apply {
            fetchState = currentNetworkState
            additionalUpdates?.invoke(this)
        }
        emit(updated)
        return updated
    }

    fun execute(
        src: OmnyMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (AmaliaResult<Clip>) -> Unit,
    ): Flow<OmnyMediaSource> {
        // Starts as soon as execute is called, before collection and independent of it, so a flow
        // that is never collected still fires onStartFetch without fetching.
        CoroutineScope(mainDispatcher).launch {
            onStartFetch()
        }
        return flow {
            val current = emit(
                src = src,
                currentNetworkState = NetworkState.Fetching,
            )
            val clipId = current.clipId
            val organisationId = current.organisationId

            val clipResult = engineLegacyRepository.getPodcastClip(
                clipId = clipId,
                organisationId = organisationId,
            )
            // Each collection ends in exactly one terminal state, Ready or Error.
            when (clipResult) {
                is AmaliaResult.Success -> {
                    emit(current, NetworkState.Ready) {
                        it.updateExtra {
                            it.clip = clipResult.value
                        }
                    }
                }

                is AmaliaResult.Failure -> {
                    emit(
                        src = current,
                        currentNetworkState = when (val e = clipResult.e) {
                            is SafeApiCallHttpException -> NetworkState.Error(
                                message = "TargetAd Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${e.httpStatusCode}",
                                code = e.httpStatusCode,
                                isOperational = false,
                            )

                            else -> {
                                NetworkState.Error(
                                    "Network error occurred while fetching OmnyClip",
                                    isOperational = true,
                                )
                            }
                        },
                    )
                }
            }
            // Posted only after the terminal state is emitted, and it receives the raw result
            // rather than the updated source.
            CoroutineScope(mainDispatcher).launch {
                onFetchResult(clipResult)
            }
        }.flowOn(ioDispatcher)
    }
}

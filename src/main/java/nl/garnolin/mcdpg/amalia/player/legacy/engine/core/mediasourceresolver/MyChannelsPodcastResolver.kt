/*
 * Turns a podcast media source into a flow of copies that track its episode fetch: first a copy
 * marked Fetching, then either a Ready copy carrying episode and share info or an Error copy.
 * Callbacks on the main dispatcher report the start at once and the raw result at the end, while
 * the flow body runs on the IO dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class MyChannelsPodcastResolver(
        private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
        private val mainDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Emits a fresh copy rebased on src, with the given fetch state and any extra changes applied
     * before it is emitted, and returns that copy so later emissions can build on it.
     */
    private suspend fun FlowCollector<MyChannelsPodcastMediaSource>.emit(
            src: MyChannelsPodcastMediaSource,
            state: NetworkState,
            additionalUpdates: ((MyChannelsPodcastMediaSource) -> Unit)? = null
    ): MyChannelsPodcastMediaSource = src.copy().withBase(src).also { it.fetchState = state }.also { additionalUpdates?.invoke(it) }.also { emit(it) }

    fun execute(
            src: MyChannelsPodcastMediaSource,
            onStartFetch: () -> Unit,
            onFetchResult: (AmaliaResult<MyChannelsPodcastEpisode>) -> Unit
    ): Flow<MyChannelsPodcastMediaSource> {
        // Notified right away, before the returned flow is collected
        CoroutineScope(mainDispatcher).launch { onStartFetch.invoke() }
        // The flow is cold, so nothing is fetched until it is collected, and each collection
        // repeats the fetch and both result reports.
        return flow {
            // The Fetching copy supplies the id for the lookup and is the base for the final
            // emission.
            val fetchingSrc = emit(src, NetworkState.Fetching)
            val result = podcastEpisodeRepository.getPodcastEpisode(fetchingSrc.id)
            when (result) {
                is AmaliaResult.Success -> {
                    // Episode and share info are written into the copy's extra before it is
                    // emitted.
                    emit(fetchingSrc, NetworkState.Ready) { sendPodcastEpisodePage ->
                        sendPodcastEpisodePage.updateExtra {
                            with(result.value) {
                                it.podcastEpisode = this.podcastEpisode
                                it.shareInfo = this.shareInfo
                            }
                        }
                    }
                }
                is AmaliaResult.Failure -> {
                    // Only network errors pass true as the third argument; HTTP errors carry their
                    // code, so error code 404 appears in both the message and the code field.
                    val fetchExceptionState: NetworkState = when (val e = result.e) {
                        is AmaliaNetworkException.NetworkError -> NetworkState.Error("Network error occurred while fetching ProductionInfo", null, true)
                        is AmaliaNetworkException.HttpError -> NetworkState.Error("MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${e.errorCode}", e.errorCode, false)
                        else -> NetworkState.Error("Generic error occurred while fetching ProductionInfo", null, false)
                    }
                    emit(fetchingSrc, fetchExceptionState)
                }
            }
            // Runs for both success and failure, after the last emit call.
            CoroutineScope(mainDispatcher).launch { onFetchResult.invoke(result) }
        }.flowOn(ioDispatcher)
    }

}

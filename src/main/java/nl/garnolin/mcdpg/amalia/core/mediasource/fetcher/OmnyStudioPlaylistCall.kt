/*
 * Fetches an Omny playlist's clips through the repository and reports the outcome to a state
 * machine and a callback. Calling execute signals the start of a fetch on the main dispatcher
 * right away, but the repository call runs only once the returned flow is collected, and it runs
 * on the IO dispatcher. Each outcome is passed back to the main dispatcher in its own new scope
 * with a SupervisorJob.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.model.Clips
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.OmnyPlaylist
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException

internal class OmnyStudioPlaylistCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    fun execute(
        playlist: OmnyPlaylist,
        onClipsReady: (Clips) -> Unit
    ): Flow<OmnyMediaSource> {
        // Launched as soon as execute is called, before anything collects the flow, so the start
        // is signalled even if the flow is never collected.
        CoroutineScope(SupervisorJob() + mainDispatcher).launch {
            stateMachine.onStartFetchOmnyClip()
        }

        return flow<OmnyMediaSource> {
            when (val result = amaliaRepository.getPodcastPlaylistClips(
                org = playlist.organisationId,
                playlistId = playlist.playlistId
            )) {
                is ResultWrapper.Success -> {
                    CoroutineScope(SupervisorJob() + mainDispatcher).launch {
                        // If the response body is null, onClipsReady is not called.
                        result.value.body()?.let(onClipsReady)
                    }
                }
                // Errors end the fetch on the state machine, as the clip resolver's errors do.
                is ResultWrapper.GenericError -> {
                    CoroutineScope(SupervisorJob() + mainDispatcher).launch {
                        stateMachine.onException(AmaliaAudioApiException(result.code))
                    }
                }
                is ResultWrapper.NetworkError -> {
                    CoroutineScope(SupervisorJob() + mainDispatcher).launch {
                        stateMachine.onException(AmaliaAudioNetworkException())
                    }
                }
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Emits a copy of the given source, with its fetchState set and the callback run before
     * emission. The inner this.emit(it) calls the collector's one-argument emit, not this
     * extension.
     */
    private suspend fun FlowCollector<OmnyMediaSource>.emit(
        mediaSource: OmnyMediaSource,
        networkState: NetworkState,
        onSourceReady: ((OmnyMediaSource) -> Unit)? = null
    ): OmnyMediaSource {
        return mediaSource.copy().withBase(mediaSource).also {
            it.fetchState = networkState
            onSourceReady?.invoke(it)
            this.emit(it)
        }
    }
}

/*
 * Fetches an Omny Studio playlist's clips through the legacy repository and passes them to a
 * callback on the main dispatcher. execute notifies the state machine right away, then returns a
 * cold flow that makes the request on the IO dispatcher when collected.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.Clips
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.OmnyPlaylist
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class OmnyStudioPlaylistCall(
    private val stateMachine: StateMachine,
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Emits a copy of src, rebased on src, with fetchState set and any extra updates applied, then
     * returns that emitted copy so callers can keep changing it.
     */
    private suspend inline fun FlowCollector<OmnyMediaSource>.emit(
        src: OmnyMediaSource,
        state: NetworkState,
        additionalUpdates: (OmnyMediaSource.() -> Unit)? = null
    ): OmnyMediaSource = src.copy().withBase(src).apply {
        fetchState = state
        additionalUpdates?.invoke(this)
    }.also { emit(it) }

    fun execute(playlist: OmnyPlaylist, onClipsReady: (Clips)->Unit): Flow<OmnyMediaSource> {
        // This runs in a new scope tied to neither the caller nor the flow, so the state machine
        // is notified as soon as execute is called, even if the flow is never collected.
        CoroutineScope(SupervisorJob() + mainDispatcher).launch {
            stateMachine.onStartFetchOmnyClip()
        }
        // Nothing below runs until a collector subscribes, and flowOn moves the repository call
        // onto ioDispatcher.
        return flow<OmnyMediaSource> {
            // Call legacy endpoint
            engineLegacyRepository.getPodcastPlaylistClips(
                organizationId = playlist.organisationId, playlistId = playlist.playlistId
            ).also { clipsApiResponse ->
                when (clipsApiResponse) {
                    is AmaliaResult.Success -> {
                        // The callback switches back to mainDispatcher, and this job is not
                        // cancelled when the flow's collector is.
                        CoroutineScope(SupervisorJob() + mainDispatcher).launch {
                            onClipsReady(clipsApiResponse.value)
                        }
                    }

                    else -> {
                        if(clipsApiResponse is AmaliaResult.Failure) {
                            // Failures are ignored
                        }
                    }
                }
            }
        }.flowOn(ioDispatcher)
    }
}

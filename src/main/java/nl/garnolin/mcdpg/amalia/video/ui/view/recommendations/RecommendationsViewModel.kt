/*
 * Fetches recommendations for a media source off the main dispatcher and reports progress as new
 * copies of that source. It first sends a Fetching copy, then a Ready copy with the
 * recommendations if the fetch succeeds, and after that the raw result. Every coroutine runs under
 * one supervisor, so release() can cancel work that has not finished.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsRepository
import java.util.concurrent.CancellationException

internal class RecommendationsViewModel(
    private val recommendationsRepository: RecommendationsRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Because this is a supervisor, one failed fetch does not cancel other fetches. release()
     * cancels only its children, so the view model can still launch new work afterwards.
     */
    private val supervisor = SupervisorJob()
    private val scope = CoroutineScope(supervisor + mainDispatcher)

    /**
     * The receiver is never changed. A copy is built on top of it, the fetch state is set on that
     * copy, and then the optional extra changes are applied to the copy.
     */
    private fun MyChannelsMediaSource.editSrc(fetchState: NetworkState, additionalUpdates: ((MyChannelsMediaSource) -> Unit)? = null): MyChannelsMediaSource {
        return copy().withBase(this).apply {
            setFetchState(fetchState)
            additionalUpdates?.invoke(this)
        }
    }

    fun getRecommendations(
        src: MyChannelsMediaSource,
        onSourceUpdate: (src: MyChannelsMediaSource) -> Unit,
        onResult: (result: AmaliaResult<Recommendations>) -> Unit,
    ) {
        val mainScope = scope + mainDispatcher
        val ioScope = scope + ioDispatcher

        // Source updates are always delivered on the main dispatcher
        fun updateSource(source: MyChannelsMediaSource) {
            mainScope.launch { onSourceUpdate(source) }
        }

        // The repository is given the original src. The Fetching copy made here is the one later
        // turned into the Ready copy.
        val source = src.editSrc(NetworkState.Fetching)

        updateSource(source)
        ioScope.launch {
            val result = recommendationsRepository.fetchRecommendations(src)
            if (result is AmaliaResult.Success) {
                // The Ready copy comes from the Fetching copy, not from src. The recommendations
                // are stored in the copy's extra through updateExtra.
                val successSource = source.editSrc(NetworkState.Ready) { it.updateExtra { extra -> extra.setRecommendations(result.value) } }
                updateSource(successSource)
            } else if (result is AmaliaResult.Failure) {
                // Failures are only passed on to onResult
            }
            // This runs on the I/O dispatcher for both success and failure. Unlike the source
            // updates, onResult is not moved to the main dispatcher.
            onResult(result)
        }
    }

    fun release() {
        // The CancellationException reaches every running fetch and every pending source update
        // launched in this view model's scope.
        supervisor.cancelChildren(CancellationException("ViewModel disposed"))
    }
}

/*
 * Turns a media source into a playable one by fetching details for Omny and MyChannels sources and
 * passing every other kind straight through. resolve dispatches on the source type. Each fetched
 * type runs its resolver's Flow inside resolveWithResult, which checks the fetch state of each
 * emitted source and reports a success or a typed exception through the callback. resolveSuspend
 * wraps the same path for coroutine callers, and getErrorThrowable picks the exception class from
 * whether the requested source is audio or video.
 */
package nl.garnolin.mcdpg.amalia.core.player.preparer

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

internal class SourceResolver(
    private val myChannelsPodcastResolver: MyChannelsPodcastResolver,
    private val myChannelsVideoResolver: MyChannelsVideoResolver,
    private val omnyStudioClipResolver: OmnyStudioClipResolver
) {
    /**
     * Fetched types carry their own state, and all others count as ready. The when has no else
     * branch, so a new AmaliaMediaSource subtype won't compile until it gets a branch here.
     */
    private fun AmaliaMediaSource.getFetchState(): NetworkState {
        return when (this) {
            is OmnyMediaSource -> this.fetchState
            is MyChannelsPodcastMediaSource -> this.fetchState
            is MyChannelsMediaSource -> this.fetchState
            is UrlMediaSource -> NetworkState.Ready
            is ProductionMediaSource -> NetworkState.Ready
            is AdMediaSource -> NetworkState.Ready
            is RadioMediaSource -> NetworkState.Ready
        }
    }

    /**
     * Pass-through types report synchronously on the caller's thread, while fetched types report
     * later from a background coroutine.
     */
    fun resolve(
        source: AmaliaMediaSource,
        onResolved: (AmaliaResult<out AmaliaMediaSource>) -> Unit
    ) {
        when (source) {
            is OmnyMediaSource -> resolveWithResult(source, onResolved) {
                omnyStudioClipResolver.execute(source, {}, {})
            }
            is MyChannelsPodcastMediaSource -> resolveWithResult(source, onResolved) {
                myChannelsPodcastResolver.execute(source, {}, {})
            }
            is MyChannelsMediaSource -> resolveWithResult(source, onResolved) {
                myChannelsVideoResolver.execute(source, {}, {})
            }
            is UrlMediaSource,
            is ProductionMediaSource,
            is AdMediaSource,
            is RadioMediaSource -> {
                onResolved(AmaliaResult.Success(source))
            }
        }
    }

    private fun resolveWithResult(
        source: AmaliaMediaSource,
        onResolved: (AmaliaResult<out AmaliaMediaSource>) -> Unit,
        block: () -> Flow<AmaliaMediaSource>
    ) {
        // GlobalScope ties the fetch to no lifecycle, so cancelling the caller does not stop it,
        // and onResolved runs on the coroutine's dispatcher rather than on the caller's thread.
        GlobalScope.launch {
            // Fetching and Idle emissions are skipped, and each Ready or Error emission calls
            // onResolved. A flow that emits Fetching and then Ready yields one Success carrying
            // the Ready source.
            block.invoke().collect { nextSource ->
                when (val fetchState = nextSource.getFetchState()) {
                    is NetworkState.Error -> {
                        // Errors are reported against the originally requested source
                        onResolved.invoke(
                            AmaliaResult.Failure(getErrorThrowable(source, fetchState))
                        )
                    }
                    is NetworkState.Fetching -> Unit
                    is NetworkState.Idle -> Unit
                    is NetworkState.Ready -> onResolved.invoke(
                        AmaliaResult.Success(nextSource)
                    )
                }
            }
        }
    }

    /**
     * Suspends until the first result reaches the callback, then returns it; pass-through sources
     * resume at once.
     */
    suspend fun resolveSuspend(source: AmaliaMediaSource): AmaliaResult<out AmaliaMediaSource> =
        suspendCoroutine { cont ->
            resolve(source) {
                cont.resume(it)
            }
        }

    /**
     * A network error yields an exception with no code, and any other error carries the response
     * code. For example, an audio source failing with responseCode 404 gives
     * AmaliaAudioApiException(404). The when covers only the audio and video types, so every
     * source must be one of them.
     */
    private fun getErrorThrowable(source: AmaliaMediaSource, fetchState: NetworkState.Error): Throwable =
        when (source) {
            is AudioAmaliaMediaSource -> {
                if (fetchState.networkError) {
                    AmaliaAudioNetworkException()
                } else {
                    AmaliaAudioApiException(fetchState.responseCode)
                }
            }
            is VideoAmaliaMediaSource -> {
                if (fetchState.networkError) {
                    AmaliaVideoNetworkException()
                } else {
                    AmaliaVideoApiException(fetchState.responseCode)
                }
            }
        }
}

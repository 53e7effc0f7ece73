/*
 * Turns any media source into one ready to play and reports the outcome through a callback or a
 * suspend call. Omny and MyChannels sources are handed to their resolver, whose flow is collected
 * in a background coroutine; each emission is classified by its fetch state. All other source
 * kinds need no fetching and succeed at once with the same object. Fetch errors become audio or
 * video network or API exceptions, picked by the kind of the source that was passed in.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Holds one resolver per fetchable source kind; the class keeps no other state, so one instance
 * can serve many calls.
 */
internal class SourceResolverLegacy(
    private val myChannelsPodcastResolver: MyChannelsPodcastResolver,
    private val myChannelsVideoResolver: MyChannelsVideoResolver,
    private val omnyStudioClipResolver: OmnyStudioClipResolver,
) {

    /**
     * onResolved runs on a background coroutine thread for fetched sources, but synchronously on
     * the caller's thread for pass-through sources, before resolve returns.
     */
    fun resolve(
        source: AmaliaMediaSource,
        onResolved: (AmaliaResult<out AmaliaMediaSource>) -> Unit,
    ) {
        when (source) {
            is OmnyMediaSource -> {
                // GlobalScope ties the collection to no caller lifecycle, so it keeps running
                // after the caller is gone, until the flow completes or fails.
                GlobalScope.launch {
                    // Every emission is checked: each Ready or Error state calls onResolved, while
                    // any other state, such as an in-progress one, is skipped and collection goes
                    // on.
                    omnyStudioClipResolver.execute(source, {}, {})
                        .collect { resolvedSource ->
                            when (val fetchState = getFetchState(resolvedSource)) {
                                is NetworkState.Ready -> onResolved(
                                    AmaliaResult.Success(
                                        data = resolvedSource,
                                    ),
                                )

                                is NetworkState.Error -> onResolved(
                                    AmaliaResult.Failure(
                                        throwable = getErrorThrowable(source, fetchState),
                                    ),
                                )

                                else -> {}
                            }
                        }
                }
            }

            is MyChannelsPodcastMediaSource -> {
                // Same pattern as the Omny branch, using the podcast resolver.
                GlobalScope.launch {
                    myChannelsPodcastResolver.execute(source, {}, {})
                        .collect { resolvedSource ->
                            when (val fetchState = getFetchState(resolvedSource)) {
                                is NetworkState.Ready -> onResolved(
                                    AmaliaResult.Success(
                                        data = resolvedSource,
                                    ),
                                )

                                is NetworkState.Error -> onResolved(
                                    AmaliaResult.Failure(
                                        throwable = getErrorThrowable(source, fetchState),
                                    ),
                                )

                                else -> {}
                            }
                        }
                }
            }

            is MyChannelsMediaSource -> {
                // The MyChannelsPodcastMediaSource branch comes first, so only sources that do not
                // match it reach this video resolver branch.
                GlobalScope.launch {
                    myChannelsVideoResolver.execute(source, {}, {})
                        .collect { resolvedSource ->
                            when (val fetchState = getFetchState(resolvedSource)) {
                                is NetworkState.Ready -> onResolved(
                                    AmaliaResult.Success(
                                        data = resolvedSource,
                                    ),
                                )

                                is NetworkState.Error -> onResolved(
                                    AmaliaResult.Failure(
                                        throwable = getErrorThrowable(source, fetchState),
                                    ),
                                )

                                else -> {}
                            }
                        }
                }
            }

            is UrlMediaSource,
            is ProductionMediaSource,
            is AdMediaSource,
            is ArticleAudioMediaSource,
            is RadioMediaSource,
            -> onResolved(AmaliaResult.Success(data = source))
        }
    }

    /**
     * Gets its audio-or-video choice from the original input source, not from the resolved one.
     */
    private fun getErrorThrowable(source: AmaliaMediaSource, error: NetworkState.Error): Throwable {
        // Because this when is an expression, it compiles only if every AmaliaMediaSource is
        // either an audio or a video source.
        val isAudio = when (source) {
            is AudioAmaliaMediaSource -> true
            is VideoAmaliaMediaSource -> false
        }

        // Example: networkError true with an audio source gives AmaliaAudioNetworkException;
        // networkError false with a video source gives AmaliaVideoApiException carrying
        // responseCode.
        return if (error.networkError) {
            if (isAudio) AmaliaAudioNetworkException() else AmaliaVideoNetworkException()
        } else {
            if (isAudio) AmaliaAudioApiException(error.responseCode) else AmaliaVideoApiException(error.responseCode)
        }
    }

    /**
     * Sources that are never fetched count as Ready, so if one ever reached a collector it would
     * be reported as a success.
     */
    private fun getFetchState(source: AmaliaMediaSource): NetworkState = when (source) {
        is OmnyMediaSource -> source.fetchState
        is MyChannelsPodcastMediaSource -> source.fetchState
        is MyChannelsMediaSource -> source.fetchState
        is UrlMediaSource,
        is ProductionMediaSource,
        is AdMediaSource,
        is ArticleAudioMediaSource,
        is RadioMediaSource,
        -> NetworkState.Ready
    }

    /**
     * Adapts the callback API for coroutine callers by suspending until onResolved fires.
     */
    suspend fun resolveSuspend(source: AmaliaMediaSource): AmaliaResult<out AmaliaMediaSource> {
        // A continuation may be resumed only once, so this relies on resolve delivering a single
        // Ready or Error result per call.
        return suspendCoroutine { continuation ->
            resolve(source) { continuation.resume(it) }
        }
    }
}

/*
 * Resolves a requested media source into the shared player. setSource sorts the source by audio or
 * video, then by concrete subtype, writes it to playerManager.src, applies playback options and
 * reports it through the optional callback. MyChannels video, MyChannels podcast and Omny sources
 * have three outcomes. Ready or Fetching sources are used as they are, Error sources are reported
 * to the player state machine, and Idle sources go to a resolver whose emitted updates are applied
 * on the main dispatcher. The Factory assembles an instance from the Koin container, and
 * playerManager.src is the state that every path writes and the maybePlay helpers read back.
 */
package nl.garnolin.mcdpg.amalia.core.player.preparer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.playbackoptions.PlaybackOptionsHandler
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNetworkException

/**
 * Keeps no state of its own beyond these references: the PlayerManager whose src every set method
 * overwrites, the three resolvers used for Idle sources, and the dispatcher on which resolver
 * emissions are applied.
 */
class SourceResolverPlayerManager(
    internal val playerManager: PlayerManager,
    private val playbackOptionsHandler: PlaybackOptionsHandler,
    private val amaliaCrashlytics: AmaliaCrashlytics,
    private val myChannelsPodcastResolver: MyChannelsPodcastResolver,
    private val myChannelsVideoResolver: MyChannelsVideoResolver,
    private val omnyStudioClipResolver: OmnyStudioClipResolver,
    internal val mainDispatcher: CoroutineDispatcher,
) {

    /**
     * Each dependency lookup goes through requireKoin with the same message, so create depends on
     * the AmaliaKoinContext holding a Koin instance at call time.
     */
    class Factory {

        fun create(
            playerManager: PlayerManager,
            playCondition: (suspend (PlayerManager) -> Boolean)? = null,
        ): SourceResolverPlayerManager {
            val repository = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AudioPlaybackSpeedRepository>()
            val mainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher)
            val ioDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<CoroutineDispatcher>(AmaliaKoinQualifiers.ioDispatcher)
            // The playCondition given to create reaches only PlaybackOptionsHandler, along with
            // both dispatchers; the manager itself never evaluates it.
            val playbackOptionsHandler = PlaybackOptionsHandler(playerManager, repository, playCondition, mainDispatcher, ioDispatcher)
            val amaliaCrashlytics = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaCrashlytics>()
            val myChannelsPodcastResolver = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MyChannelsPodcastResolver>()
            val myChannelsVideoResolver = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MyChannelsVideoResolver>()
            val omnyStudioClipResolver = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<OmnyStudioClipResolver>()
            // Looked up with the same mainDispatcher qualifier as above; this copy becomes the
            // manager's own dispatcher for applying resolver emissions.
            val managerMainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher)

            return SourceResolverPlayerManager(playerManager, playbackOptionsHandler, amaliaCrashlytics, myChannelsPodcastResolver, myChannelsVideoResolver, omnyStudioClipResolver, managerMainDispatcher)
        }
    }

    /**
     * Fires the general onSourceResolved first and then at most one typed callback. A source that
     * is neither audio nor video gets only the general one, and a null callback turns the whole
     * method into a no-op.
     */
    private fun onMediaSourceResolved(
        source: AmaliaMediaSource,
        callback: SourceResolverCallback?,
    ) {
        callback?.onSourceResolved(source)
        if (source is AudioAmaliaMediaSource) {
            callback?.onAudioSourceResolved(source)
        } else if (source is VideoAmaliaMediaSource) {
            callback?.onVideoSourceResolved(source)
        }
    }

    private fun setAdMediaSource(
        source: AdMediaSource,
        callback: SourceResolverCallback?,
    ) {
        // Used as a statement, so an AdMediaSource of any other subtype matches no branch: src
        // stays unchanged and no callback fires.
        when (source) {
            is UrlAdMediaSource -> setAdUrlMediaSource(source, callback)
            is GameAdMediaSource -> setGameAdMediaSource(source, callback)
        }
    }

    /**
     * Follows the same order as every direct path (game ad, production, radio, URL): assign src,
     * apply playback options, then fire the callback.
     */
    private fun setAdUrlMediaSource(
        source: UrlAdMediaSource,
        callback: SourceResolverCallback?,
    ) {
        playerManager.src = source
        // setAdTag is called only when the source carries a tag; a null adTag skips the call
        // entirely.
        source.adTag?.let(playerManager::setAdTag)
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    private fun setAudioSource(
        source: AudioAmaliaMediaSource,
        callback: SourceResolverCallback?,
    ) {
        // Radio is applied immediately, while Omny and MyChannels podcast sources may first need a
        // remote fetch; any other audio subtype falls through silently.
        when (source) {
            is OmnyMediaSource -> setOmnyMediaSource(source, callback)
            is MyChannelsPodcastMediaSource -> setMcPodcastMediaSource(source, callback)
            is RadioMediaSource -> setRadioMediaSource(source, callback)
        }
    }

    private fun setGameAdMediaSource(
        source: GameAdMediaSource,
        callback: SourceResolverCallback?,
    ) {
        playerManager.src = source
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    private fun setMcMediaSource(
        source: MyChannelsMediaSource,
        callback: SourceResolverCallback?,
    ) {
        playerManager.src = source

        // A source that arrives Ready or Fetching goes straight to maybePlayMcMediaSource, which
        // plays without checking fetchState or any payload, unlike the audio paths. Idle starts a
        // fetch, and Error is reported at once.
        when (source.fetchState) {
            is NetworkState.Ready, is NetworkState.Fetching -> maybePlayMcMediaSource(callback)
            is NetworkState.Idle -> {
                // The fetch runs in GlobalScope, so nothing in this class cancels it when a later
                // setSource replaces src. Progress reaches the state machine through the two
                // callbacks passed to the resolver.
                GlobalScope.launch {
                    myChannelsVideoResolver.execute(
                        source,
                        playerManager.stateMachine::onStartFetchProduction,
                        playerManager.stateMachine::onFetchProductionResult,
                    ).collect { src ->
                        CoroutineScope(mainDispatcher).launch {
                            // Each emission is applied on the main dispatcher by overwriting src
                            // with the updated copy. An emission still Fetching only updates src,
                            // a Ready one plays, and an Error one raises an exception through the
                            // state machine.
                            playerManager.src = src

                            if (src.fetchState is NetworkState.Ready) {
                                playMcMediaSource(callback, src)
                            }

                            (src.fetchState as? NetworkState.Error)?.let(::onMcMediaSourceError)
                        }
                    }
                }
            }
            is NetworkState.Error -> {
                (source.fetchState as? NetworkState.Error)?.let(::onMcMediaSourceError)
            }
        }
    }

    private fun maybePlayMcMediaSource(callback: SourceResolverCallback?) {
        // Reads src back rather than taking the source as a parameter. If src is not a
        // MyChannelsMediaSource, the method returns without playing or invoking the callback.
        val source = playerManager.src as? MyChannelsMediaSource ?: return

        playMcMediaSource(callback, source)
    }

    /**
     * Example: Error with networkError = true becomes AmaliaVideoNetworkException with no code,
     * while networkError = false and responseCode = 404 become AmaliaVideoApiException(404). The
     * exception is handed to the state machine, not thrown.
     */
    private fun onMcMediaSourceError(e: NetworkState.Error) {
        val exception =
            if (e.networkError) {
                AmaliaVideoNetworkException()
            } else {
                AmaliaVideoApiException(e.responseCode)
            }

        playerManager.stateMachine.onException(exception)
    }

    private fun playMcMediaSource(
        callback: SourceResolverCallback?,
        source: MyChannelsMediaSource,
    ) {
        // In fullscreen the player is started directly and the playback options handler is
        // skipped; otherwise the handler runs instead of play(). The callback fires in both cases.
        if (playerManager.uiState.isFullscreen) {
            playerManager.play()
        } else {
            handlePlaybackOptions(source)
        }
        onMediaSourceResolved(source, callback)
    }

    private fun setMcPodcastMediaSource(
        source: MyChannelsPodcastMediaSource,
        callback: SourceResolverCallback?,
    ) {
        // As on the Omny and video paths, src is assigned before branching, so Ready and Fetching
        // act on this same podcast source.
        playerManager.src = source

        // Splits the same three ways as the video path, but errors map to audio exceptions, and
        // playback also requires the resolved episode.
        when (source.fetchState) {
            is NetworkState.Ready, is NetworkState.Fetching -> maybePlayMcPodcastMediaSource(callback)
            is NetworkState.Idle -> {
                // One main-dispatcher scope is created per call and shared by all emissions of
                // this fetch.
                val mainThread = CoroutineScope(mainDispatcher)
                GlobalScope.launch {
                    myChannelsPodcastResolver.execute(
                        source,
                        playerManager.stateMachine::onStartFetchPodcastEpisode,
                        playerManager.stateMachine::onFetchPodcastEpisodeResult,
                    ).collect { src ->
                        mainThread.launch {
                            playerManager.src = src

                            if (src.fetchState is NetworkState.Ready) {
                                playMcPodcastMediaSource(callback, src)
                            }

                            (src.fetchState as? NetworkState.Error)?.let(::onMcPodcastMediaSourceError)
                        }
                    }
                }
            }
            is NetworkState.Error -> {
                (source.fetchState as? NetworkState.Error)?.let(::onMcPodcastMediaSourceError)
            }
        }
    }

    private fun maybePlayMcPodcastMediaSource(callback: SourceResolverCallback?) {
        val source = playerManager.src as? MyChannelsPodcastMediaSource ?: return

        playMcPodcastMediaSource(callback, source)
    }

    /**
     * Mirrors the video error mapping with audio types: networkError gives
     * AmaliaAudioNetworkException, and anything else gives AmaliaAudioApiException carrying
     * responseCode.
     */
    private fun onMcPodcastMediaSourceError(e: NetworkState.Error) {
        val exception =
            if (e.networkError) {
                AmaliaAudioNetworkException()
            } else {
                AmaliaAudioApiException(e.responseCode)
            }

        playerManager.stateMachine.onException(exception)
    }

    private fun playMcPodcastMediaSource(
        callback: SourceResolverCallback?,
        source: MyChannelsPodcastMediaSource,
    ) {
        // A source whose extra is null or lacks a podcastEpisode gets no playback options and no
        // callback, and no error is raised. This also covers a Fetching source passed in through
        // maybePlayMcPodcastMediaSource.
        if (source.extra?.podcastEpisode != null) {
            handlePlaybackOptions(source)
            onMediaSourceResolved(source, callback)
        }
    }

    private fun setOmnyMediaSource(
        source: OmnyMediaSource,
        callback: SourceResolverCallback?,
    ) {
        playerManager.src = source

        // Omny clips follow the podcast pattern step for step, using the Omny resolver and its own
        // state-machine callbacks.
        when (source.fetchState) {
            is NetworkState.Ready, is NetworkState.Fetching -> maybePlayOmnyMediaSource(callback)
            is NetworkState.Idle -> {
                val mainThread = CoroutineScope(mainDispatcher)
                GlobalScope.launch {
                    omnyStudioClipResolver.execute(
                        source,
                        playerManager.stateMachine::onStartFetchOmnyClip,
                        playerManager.stateMachine::onFetchOmnyClipResult,
                    ).collect { src ->
                        mainThread.launch {
                            playerManager.src = src

                            if (src.fetchState is NetworkState.Ready) {
                                playOmnyMediaSource(callback, src)
                            }

                            (src.fetchState as? NetworkState.Error)?.let(::onOmnyMediaSourceError)
                        }
                    }
                }
            }
            is NetworkState.Error -> {
                (source.fetchState as? NetworkState.Error)?.let(::onOmnyMediaSourceError)
            }
        }
    }

    private fun maybePlayOmnyMediaSource(callback: SourceResolverCallback?) {
        val source = playerManager.src as? OmnyMediaSource ?: return

        playOmnyMediaSource(callback, source)
    }

    /**
     * Uses the same audio exception types as the podcast handler, so the exception type alone does
     * not show whether an Omny or a MyChannels fetch failed.
     */
    private fun onOmnyMediaSourceError(e: NetworkState.Error) {
        val exception =
            if (e.networkError) {
                AmaliaAudioNetworkException()
            } else {
                AmaliaAudioApiException(e.responseCode)
            }

        playerManager.stateMachine.onException(exception)
    }

    private fun playOmnyMediaSource(
        callback: SourceResolverCallback?,
        source: OmnyMediaSource,
    ) {
        // The clip in extra is the gate. A Ready or Fetching source without a clip stays in src
        // but is never given playback options or reported.
        if (source.extra?.clip != null) {
            handlePlaybackOptions(source)
            onMediaSourceResolved(source, callback)
        }
    }

    /**
     * Production, radio and URL sources need no fetch: each is written to src, given playback
     * options and reported in one synchronous call.
     */
    private fun setProductionMediaSource(
        source: ProductionMediaSource,
        callback: SourceResolverCallback?,
    ) {
        playerManager.src = source
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    private fun setRadioMediaSource(
        source: RadioMediaSource,
        callback: SourceResolverCallback?,
    ) {
        playerManager.src = source
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    private fun setUrlMediaSource(
        source: UrlMediaSource,
        callback: SourceResolverCallback?,
    ) {
        playerManager.src = source
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    private fun setVideoSource(
        source: VideoAmaliaMediaSource,
        callback: SourceResolverCallback?,
    ) {
        // Ad sources are dispatched here under the video branch, so an AdMediaSource reaches
        // setAdMediaSource only when it is also a VideoAmaliaMediaSource.
        when (source) {
            is MyChannelsMediaSource -> setMcMediaSource(source, callback)
            is UrlMediaSource -> setUrlMediaSource(source, callback)
            is ProductionMediaSource -> setProductionMediaSource(source, callback)
            is AdMediaSource -> setAdMediaSource(source, callback)
        }
    }

    /**
     * Public entry point. Dispatch may only start a background fetch, and the Crashlytics log and
     * LastPlayedMediaSource key are written after it returns. They therefore record the requested
     * source's identifier even when a fetch later fails or the source never plays.
     */
    fun setSource(
        source: AmaliaMediaSource,
        callback: SourceResolverCallback? = null,
    ) {
        // A source that is neither audio nor video matches no branch, but it is still logged to
        // Crashlytics below.
        when (source) {
            is AudioAmaliaMediaSource -> setAudioSource(source, callback)
            is VideoAmaliaMediaSource -> setVideoSource(source, callback)
        }

        amaliaCrashlytics.log("setSource(${source.uniqueIdentifier})")
        amaliaCrashlytics.setCustomKey(AmaliaCrashlyticsKey.LastPlayedMediaSource, source.uniqueIdentifier)
    }

    /**
     * Every path calls this with the exact instance it is about to report, and always before the
     * callback fires.
     */
    private fun handlePlaybackOptions(source: AmaliaMediaSource) {
        playbackOptionsHandler.handlePlaybackOptions(source)
    }
}

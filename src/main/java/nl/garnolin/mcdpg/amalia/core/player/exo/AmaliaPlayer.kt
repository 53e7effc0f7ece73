/*
 * Turns a media source into a playing Media3 item on top of ExoPlayerWrapper's engine. Calling
 * prepare first stores the source, which sets autoplay, mute and chunkless preparation. It then
 * sets the audio content type and picks a preparer by source type. Each preparer either resolves a
 * URI and hands a MediaItem to setMediaItem, or reports an exception to playerManager's state
 * machine. setMediaItem reads a saved start position, prepares the engine and calls play, which
 * playerManager can block. The track helpers rebuild the engine's trackSelectionParameters, and
 * retryInSafeMode prepares the stored source again without chunkless preparation.
 */
package nl.garnolin.mcdpg.amalia.core.player.exo

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import com.google.common.collect.ImmutableMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.core.ext.toUri
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.exo.preparer.RadioMediaSourcePreparer
import nl.garnolin.mcdpg.amalia.core.player.tracks.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.core.player.tracks.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.core.player.tracks.toExoTrackType
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.getProductionInfo
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.mediaitem.AmaliaMediaItemFactory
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
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaInvalidSourceException
import org.koin.core.parameter.parametersOf

open class AmaliaPlayer(
    private val context: Context,
    private val radioMediaSourcePreparer: RadioMediaSourcePreparer,
    val playerManager: PlayerManager,
    private val mediaItemFactory: AmaliaMediaItemFactory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val mainDispatcher: CoroutineDispatcher
) : ExoPlayerWrapper(context = context) {

    /**
     * The setter copies playback flags from the source each time it is assigned. A null source
     * gives autoPlay false, muted false and chunklessPreparation true, and a source whose
     * playbackOptions.autoPlay is null also gives autoPlay false.
     */
    var source: AmaliaMediaSource? = null
        set(source) {
            field = source
            autoPlay = source?.playbackOptions?.autoPlay ?: false
            muted = source?.playbackOptions?.autoMute ?: false
            chunklessPreparation = source?.chunkless ?: true
        }

    // Saved progress is only used for non-live sources that request a persistent position
    private suspend fun getStartPosition(
        usePersistentPosition: Boolean,
        isLive: Boolean
    ): Long {
        // The saved position is keyed by playerManager.sourceKey. A live source, a false flag or a
        // null key all fall through to 0L, which means starting from the beginning.
        if (isLive.not() && usePersistentPosition) {
            playerManager.sourceKey?.also {
                return playerHistoryRepository.getSavedProgressPosition(it)
            }
        }
        return 0L
    }

    /**
     * StreamPicker chooses one stream from the production's streams. A null pick is reported as
     * AmaliaVideoNoStreamsException, while a stream whose URL fails toUri is reported as
     * AmaliaVideoInvalidUrlSourceException.
     */
    private fun prepareFromProductionInfo(source: AmaliaMediaSource, productionInfo: ProductionInfo) {
        StreamPicker(streams = productionInfo.streams).pick()?.let { stream ->
            stream.url.toUri()?.also { url ->
                setMediaItem(
                    mediaItem = mediaItemFactory.createMediaItem(source, url),
                    usePersistentPosition = source.playbackOptions.persistentPosition == true,
                    isLive = source.isLive()
                )
            } ?: run {
                playerManager.stateMachine.onException(AmaliaVideoInvalidUrlSourceException())
            }
        } ?: run {
            playerManager.stateMachine.onException(AmaliaVideoNoStreamsException())
        }
    }

    private fun prepareMcMediaSource(source: MyChannelsMediaSource) {
        // If the fetch is not Ready, or extra or productionInfo is null, this returns without
        // setting a media item and without reporting an exception.
        if (source.fetchState !is NetworkState.Ready) return

        val extra = source.extra ?: return
        val productionInfo = extra.productionInfo ?: return

        prepareFromProductionInfo(source, productionInfo)
    }

    private fun prepareMyChannelsPodcastEpisode(source: MyChannelsPodcastMediaSource) {
        // A missing extra or podcastEpisode is reported as AmaliaAudioNoStreamsException. A null
        // or unparsable audioUrl is reported as AmaliaAudioInvalidUrlSourceException.
        source.extra?.podcastEpisode?.run {
            audioUrl?.toUri()?.also { url ->
                setMediaItem(
                    mediaItem = mediaItemFactory.createMediaItem(source, url),
                    usePersistentPosition = source.playbackOptions.persistentPosition == true,
                    isLive = source.isLive()
                )
            } ?: run {
                playerManager.stateMachine.onException(AmaliaAudioInvalidUrlSourceException())
            }
        } ?: run {
            playerManager.stateMachine.onException(AmaliaAudioNoStreamsException())
        }
    }

    private fun prepareOmnyClipMediaSource(source: OmnyMediaSource) {
        // a play before the clip is fetched waits for it, as a MyChannels source does
        if (source.fetchState !is NetworkState.Ready) return

        // The same two-level reporting as the podcast path applies, here keyed on the Omny clip
        // and its audioUrl.
        source.extra?.clip?.run {
            audioUrl?.toUri()?.also { url ->
                setMediaItem(
                    mediaItem = mediaItemFactory.createMediaItem(source, url),
                    usePersistentPosition = source.playbackOptions.persistentPosition == true,
                    isLive = source.isLive()
                )
            } ?: run {
                playerManager.stateMachine.onException(AmaliaAudioInvalidUrlSourceException())
            }
        } ?: run {
            playerManager.stateMachine.onException(AmaliaAudioNoStreamsException())
        }
    }

    private fun prepareProductionMediaSource(source: ProductionMediaSource) {
        // Unlike the MyChannels path, missing production info here is reported as
        // AmaliaInvalidSourceException instead of being ignored.
        source.getProductionInfo()?.also { productionInfo ->
            prepareFromProductionInfo(source, productionInfo)
        } ?: run {
            playerManager.stateMachine.onException(AmaliaInvalidSourceException())
        }
    }

    private fun prepareUrlMediaSource(source: UrlMediaSource) {
        // An empty contentUri, or one that toUri cannot parse, returns with nothing set and no
        // exception reported.
        if (source.contentUri.isEmpty()) return

        val uri = source.contentUri.toUri() ?: return

        setMediaItem(
            mediaItem = mediaItemFactory.createMediaItem(source, uri),
            usePersistentPosition = source.playbackOptions.persistentPosition == true,
            isLive = source.isLive()
        )
    }

    /**
     * Replaces the engine's audio attributes with media usage and the given content type, such as
     * music for audio sources and movie for video sources.
     */
    private fun setContentType(@C.AudioContentType contentType: Int) {
        audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(contentType)
            .build()
    }

    /**
     * This disables every track of the type, and the type stays disabled until overrideTrack
     * re-enables it.
     */
    fun disableTrack(trackType: AmaliaTrackInfoType) {
        exoPlayerEngine.trackSelectionParameters = exoPlayerEngine.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(trackType.toExoTrackType(), true)
            .build()
    }

    /**
     * Clearing existing overrides of the same type first leaves at most one override per type.
     * Re-enabling the type undoes any earlier disableTrack, so the chosen track can actually play.
     * The override is returned so the caller can compare it with getTrackOverrides.
     */
    fun overrideTrack(trackInfo: AmaliaTrackInfo): TrackSelectionOverride {
        val override = TrackSelectionOverride(trackInfo.group, trackInfo.index)
        exoPlayerEngine.trackSelectionParameters = exoPlayerEngine.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(trackInfo.type.toExoTrackType())
            .setTrackTypeDisabled(trackInfo.type.toExoTrackType(), false)
            .addOverride(override)
            .build()

        return override
    }

    /**
     * Playback starts only when playerManager allows it; otherwise the call does nothing.
     */
    override fun play() {
        if (playerManager.isPlaybackAllowed()) {
            super.play()
        }
    }

    /**
     * Sets playWhenReady on the engine directly, so pausing is never gated by playerManager.
     */
    fun pause() {
        exoPlayerEngine.playWhenReady = false
    }

    fun prepare(source: AmaliaMediaSource?) {
        // Assigning before the null check lets prepare(null) reset the derived flags through the
        // setter.
        this.source = source
        if (source == null) return

        // Sources that are neither audio nor video keep whatever audio attributes were set before.
        if (source is AudioAmaliaMediaSource) {
            setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        } else if (source is VideoAmaliaMediaSource) {
            setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
        }

        // Ad sources are rejected by throwing, not by reporting to the state machine, so the
        // exception reaches the caller of prepare.
        when (source) {
            is UrlMediaSource -> prepareUrlMediaSource(source)
            is MyChannelsMediaSource -> prepareMcMediaSource(source)
            is ProductionMediaSource -> prepareProductionMediaSource(source)
            is OmnyMediaSource -> prepareOmnyClipMediaSource(source)
            is RadioMediaSource -> radioMediaSourcePreparer.prepare(source)
            is MyChannelsPodcastMediaSource -> prepareMyChannelsPodcastEpisode(source)
            is GameAdMediaSource,
            is UrlAdMediaSource -> throw AmaliaInvalidSourceException()
        }
    }

    override fun retryInSafeMode() {
        super.retryInSafeMode()
        // The source is mutated and prepared again on the main dispatcher. Because prepare
        // reassigns this.source, the setter runs again and turns chunklessPreparation false.
        CoroutineScope(mainDispatcher).launch {
            source?.apply {
                chunkless = false
                prepare(this)
            }
        }
    }

    fun setMediaItem(
        mediaItem: MediaItem,
        usePersistentPosition: Boolean,
        isLive: Boolean
    ) {
        // runBlocking holds the calling thread until the history lookup returns. This ensures the
        // start position is known before the engine receives the item.
        val startPosition = runBlocking { getStartPosition(usePersistentPosition, isLive) }
        // The order is set item with start position, then engine prepare, then play. play may
        // still be refused by playerManager, which leaves the item prepared but not playing.
        exoPlayerEngine.setMediaItem(mediaItem, startPosition)
        exoPlayerEngine.prepare()
        play()
    }

    fun setPlaybackSpeed(speed: Float) {
        exoPlayerEngine.setPlaybackSpeed(speed)
    }

    /**
     * Drops any manual video override and lifts the bitrate cap to Int.MAX_VALUE, so the engine
     * picks video tracks adaptively again. It does not undo disableTrack for video.
     */
    fun setVideoTrackAuto() {
        exoPlayerEngine.trackSelectionParameters = exoPlayerEngine.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(AmaliaTrackInfoType.Video.toExoTrackType())
            .setMaxVideoBitrate(Int.MAX_VALUE)
            .build()
    }

    fun getCurrentTracks(): Tracks = exoPlayerEngine.currentTracks
    fun getCurrentVideoFormat(): Format? = exoPlayerEngine.videoFormat
    fun getCurrentAudioFormat(): Format? = exoPlayerEngine.audioFormat
    /**
     * Returns the overrides currently held in trackSelectionParameters, keyed by track group,
     * including any set by overrideTrack.
     */
    fun getTrackOverrides(): ImmutableMap<TrackGroup, TrackSelectionOverride> =
        exoPlayerEngine.trackSelectionParameters.overrides

    /**
     * Builds a player from Koin-resolved dependencies, failing with "Inject koin instances" if
     * Koin is not set up. The radio preparer is resolved with playerManager as a parameter, and
     * the dispatcher is resolved through the mainDispatcher qualifier.
     */
    class Factory {
        fun create(playerManager: PlayerManager): AmaliaPlayer {
            return AmaliaPlayer(
                context = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                radioMediaSourcePreparer = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get { parametersOf(playerManager) },
                playerManager = playerManager,
                mediaItemFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                playerHistoryRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                mainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get(AmaliaKoinQualifiers.mainDispatcher)
            )
        }
    }
}

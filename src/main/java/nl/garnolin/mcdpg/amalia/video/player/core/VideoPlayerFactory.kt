/*
 * Builds one AmaliaVideoPlayer per call by handing a VideoPlayerImpl the engine parts this factory
 * was given, together with the playable and the two callbacks of that call. The factories, mapper,
 * ticker and dispatcher are held once and shared by every player made here, while each player gets
 * its own playable and callbacks.
 */
package nl.garnolin.mcdpg.amalia.video.player.core

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingReducer

/** Builds the player of a playable with the engine's parts. */
internal class VideoPlayerFactory(
    private val context: Context,
    private val adsLoaderFactory: VideoPlayerAdsLoaderFactory,
    private val exoPlayerFactory: VideoExoPlayerFactory,
    private val mediaItemMapper: VideoMediaItemMapper,
    private val progressTicker: VideoPlayerProgressTicker,
    private val stateMachineFactory: VideoPlayerStateMachine.Factory,
    private val trackManagerFactory: VideoPlayerTrackManager.Factory,
    private val trackingReducerFactory: VideoPlayerTrackingReducer.Factory,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Each call makes a new player with no lookup or reuse here, so a caller that wants one player
     * per playable has to keep and reuse what this returns.
     */
    fun create(
        playable: AmaliaVideoPlayable,
        onPlay: (AmaliaVideoPlayer) -> Unit,
        onRelease: (AmaliaVideoPlayer) -> Unit,
    ): AmaliaVideoPlayer = VideoPlayerImpl(
        context = context,
        playable = playable,
        progressTicker = progressTicker,
        exoPlayerFactory = exoPlayerFactory,
        mediaItemMapper = mediaItemMapper,
        trackManagerFactory = trackManagerFactory,
        onPlay = onPlay,
        onRelease = onRelease,
        adsLoaderFactory = adsLoaderFactory,
        mainDispatcher = mainDispatcher,
        stateMachineFactory = stateMachineFactory,
        trackingReducerFactory = trackingReducerFactory,
    )
}

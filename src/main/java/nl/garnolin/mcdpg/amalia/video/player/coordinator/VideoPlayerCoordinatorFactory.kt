/*
 * Builds players that pause each other. Every player's play callback pauses every other player in
 * the given collection that is playing at that moment. The coordinator passes its map's values
 * view, so players added later are seen too.
 */
package nl.garnolin.mcdpg.amalia.video.player.coordinator

import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerFactory
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable

/** Builds the coordinated players: at most one of them plays at a time. */
internal class VideoPlayerCoordinatorFactory(private val playerFactory: VideoPlayerFactory) {
    /**
     * Players are compared by identity, and the collection is read when onPlay runs, not copied at
     * creation.
     */
    fun create(
        playable: AmaliaVideoPlayable,
        players: Collection<AmaliaVideoPlayer>,
        onRelease: (AmaliaVideoPlayer) -> Unit,
    ): AmaliaVideoPlayer = playerFactory.create(
        playable = playable,
        onPlay = { playing -> players.filter { it !== playing && it.isPlaying }.forEach { it.pause() } },
        onRelease = onRelease,
    )
}

/*
 * Holds one player's state, runs each action through the shared reducer, and tells listeners, in
 * the order they were added, only when the result differs. After dispose the listeners are gone,
 * and a released state no longer changes, so later actions notify no one.
 */
package nl.garnolin.mcdpg.amalia.video.player.state

import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerStateAction

/** Holds the state of one player and tells its listeners, in order, of every change. */
class VideoPlayerStateMachine(
    playable: AmaliaVideoPlayable,
    private val reducer: VideoPlayerStateReducer,
) {
    /**
     * Copy-on-write: a listener added during a broadcast misses that broadcast.
     */
    private val listeners = CopyOnWriteArrayList<(AmaliaVideoPlayerState) -> Unit>()

    var state: AmaliaVideoPlayerState = AmaliaVideoPlayerState.default(playable)
        private set

    fun addStateListener(listener: (AmaliaVideoPlayerState) -> Unit) {
        listeners.add(listener)
    }

    fun onAction(action: AmaliaVideoPlayerStateAction) {
        val next = reducer.reduce(state, action)
        // States compare as data, so a repeated Progress with equal values notifies nobody.
        if (next == state) return
        state = next
        listeners.forEach { it(next) }
    }

    /** Reports the release to the listeners, then forgets them. */
    fun dispose() {
        onAction(AmaliaVideoPlayerStateAction.Release)
        listeners.clear()
    }

    class Factory(private val reducer: VideoPlayerStateReducer) {
        fun create(playable: AmaliaVideoPlayable) = VideoPlayerStateMachine(playable, reducer)
    }
}

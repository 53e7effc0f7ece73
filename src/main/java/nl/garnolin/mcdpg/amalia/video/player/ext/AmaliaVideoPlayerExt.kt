/*
 * Reads a player state as playing or paused, content and ad alike, and maps the loop option to a
 * media3 repeat mode.
 */
package nl.garnolin.mcdpg.amalia.video.player.ext

import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

/**
 * Buffering, completed, error and inactive states all count as not playing.
 */
val AmaliaVideoPlayerState.isPlaying: Boolean
    get() = playbackState is AmaliaVideoPlayerPlaybackState.Content.Playing || playbackState is AmaliaVideoPlayerPlaybackState.Ad.Playing

val AmaliaVideoPlayerState.isPaused: Boolean
    get() = playbackState is AmaliaVideoPlayerPlaybackState.Content.Paused || playbackState is AmaliaVideoPlayerPlaybackState.Ad.Paused

/**
 * The JVM name avoids a clash with the isPlaying getter, which compiles to the same signature.
 */
@JvmName("isPlayingNow")
fun AmaliaVideoPlayerState.isPlaying(): Boolean = isPlaying

/** A looping video repeats itself; any other plays once. */
val AmaliaVideoPlayable.repeatMode: Int
    get() = if (playbackOptions.loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF

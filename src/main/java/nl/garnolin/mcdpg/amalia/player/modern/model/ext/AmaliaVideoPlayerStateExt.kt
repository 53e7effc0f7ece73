/*
 * Gives the video player state the same progress getter that the audio state has.
 */
package nl.garnolin.mcdpg.amalia.player.modern.model.ext

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

fun AmaliaVideoPlayerState.getProgressOrNull(): AmaliaProgress? = progress

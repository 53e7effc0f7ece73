/*
 * Wraps a float as the modern player's playback speed type.
 */
package nl.garnolin.mcdpg.amalia.player.common.playbackspeed

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlaybackSpeed

data class AmaliaPlayerSpeed(override val value: Float) : AmaliaPlaybackSpeed

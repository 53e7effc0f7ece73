/*
 * Wraps a float as the modern player's volume type.
 */
package nl.garnolin.mcdpg.amalia.player.common.volume

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaVolume

data class AmaliaPlayerVolume(override val value: Float) : AmaliaVolume

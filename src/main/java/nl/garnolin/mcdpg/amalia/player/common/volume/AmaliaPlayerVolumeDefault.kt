/*
 * Ready-made volumes: ON is 1f and OFF is 0f.
 */
package nl.garnolin.mcdpg.amalia.player.common.volume

object AmaliaPlayerVolumeDefault {
    val ON = AmaliaPlayerVolume(1f)
    val OFF = AmaliaPlayerVolume(0f)
}

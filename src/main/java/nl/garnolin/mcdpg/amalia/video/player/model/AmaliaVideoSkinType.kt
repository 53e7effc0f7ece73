/*
 * Look of the player; a playable defaults to BRAND.
 */
package nl.garnolin.mcdpg.amalia.video.player.model

enum class AmaliaVideoSkinType { BRAND, ZIGGO }

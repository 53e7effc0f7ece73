/*
 * Access a production needs; without a production a playable is FREE.
 */
package nl.garnolin.mcdpg.amalia.video.player.model

enum class AmaliaVideoAuthLevel { FREE, AUTHENTICATED, SUBSCRIBED }

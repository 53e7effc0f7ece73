/*
 * Reports a missing playlist; the message embeds the id, second argument null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

data class PlaylistNotFoundException(val id: String) : VideoDestinationDataNotFoundException("Video Destination Playlist '$id' not found", null)

package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

/**
 * Reports a missing show, passing its id-bearing message and null upward.
 */
data class ShowNotFoundException(val id: String) : VideoDestinationDataNotFoundException("Video Destination Show '$id' not found", null)

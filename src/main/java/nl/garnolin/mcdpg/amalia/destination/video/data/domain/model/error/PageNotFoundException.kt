package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

/**
 * A page of the destination that the back end does not know.
 */
data object PageNotFoundException : VideoDestinationDataNotFoundException("Video Destination page not found", null)

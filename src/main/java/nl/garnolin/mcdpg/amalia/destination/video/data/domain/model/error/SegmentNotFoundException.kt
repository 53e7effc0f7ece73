/*
 * Reports a missing segment; two instances with equal ids compare equal.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

data class SegmentNotFoundException(val id: String) : VideoDestinationDataNotFoundException("Video Destination Segment '$id' not found", null)

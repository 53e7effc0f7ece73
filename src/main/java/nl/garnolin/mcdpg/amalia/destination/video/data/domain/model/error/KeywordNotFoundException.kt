/*
 * Reports a missing keyword by id; data-class equality compares only that id.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

data class KeywordNotFoundException(val id: String) : VideoDestinationDataNotFoundException("Video Destination Keyword '$id' not found", null)

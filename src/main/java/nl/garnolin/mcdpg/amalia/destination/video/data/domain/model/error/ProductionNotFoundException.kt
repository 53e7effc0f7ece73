/*
 * Reports a missing production by id, quoted inside the superclass message.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

data class ProductionNotFoundException(val id: String) : VideoDestinationDataNotFoundException("Video Destination Production '$id' not found", null)

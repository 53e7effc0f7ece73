/*
 * Exception whose message embeds the given id, and the id itself is not kept as a property.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

class DetailNotFoundException(id: String) :
    Exception("Podcast Destination Detail '$id' not found")

package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

/**
 * The server knows no series with this id.
 */
class AmaliaPodcastDestinationDetailPageNotFoundException(val id: String) : Exception("Podcast Destination Detail '$id' not found")

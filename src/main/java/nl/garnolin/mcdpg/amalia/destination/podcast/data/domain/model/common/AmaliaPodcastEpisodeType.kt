package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common

/**
 * The kind of a podcast episode as the server names it.
 */
enum class AmaliaPodcastEpisodeType {
    Full,
    Trailer,
    Bonus,
}

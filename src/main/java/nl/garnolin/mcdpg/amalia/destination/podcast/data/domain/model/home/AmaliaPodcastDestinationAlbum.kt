package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

/**
 * A podcast series shown as an album tile: the same model both generations of the destination use.
 */
typealias AmaliaPodcastDestinationAlbum = nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastAlbum

package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

/**
 * A highlighted podcast series: the same model both generations of the destination use.
 */
typealias AmaliaPodcastDestinationHighlight = nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastHighlight

package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

/**
 * Resets the listening progress of an episode: the same use case both generations of the
 * destination use.
 */
internal typealias AmaliaPodcastDestinationResetEpisodeProgressUseCase = ResetPodcastProgressUseCase

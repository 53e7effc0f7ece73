package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

/**
 * The theme type of the destination: the one enum that both generations of the destination use.
 */
public typealias MCDPGPodcastDestinationThemeType = nl.garnolin.mcdpg.amalia.destination.podcast.theme.MCDPGPodcastDestinationThemeType

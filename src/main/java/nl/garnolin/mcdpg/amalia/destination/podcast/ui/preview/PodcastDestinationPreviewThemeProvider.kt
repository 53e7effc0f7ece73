/*
 * Makes MCDPGPodcastDestinationThemeType available as a preview parameter source.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.EnumPreviewParameterProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Adds no members of its own, so all behaviour comes from EnumPreviewParameterProvider, which is
 * given the theme-type enum's KClass.
 */
internal class PodcastDestinationPreviewThemeProvider :
        EnumPreviewParameterProvider<MCDPGPodcastDestinationThemeType>(MCDPGPodcastDestinationThemeType::class)

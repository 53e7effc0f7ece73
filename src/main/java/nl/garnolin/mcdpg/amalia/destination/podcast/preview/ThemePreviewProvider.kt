/*
 * Passes the theme type enum's class to EnumPreviewParameterProvider, so previews can take their
 * theme type as a preview parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.preview

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.EnumPreviewParameterProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.MCDPGPodcastDestinationThemeType

internal class ThemePreviewProvider : EnumPreviewParameterProvider<MCDPGPodcastDestinationThemeType>(
    kClass = MCDPGPodcastDestinationThemeType::class,
)

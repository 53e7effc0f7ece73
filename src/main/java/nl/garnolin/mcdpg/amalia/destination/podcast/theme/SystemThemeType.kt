/*
 * Maps the system dark-mode setting to a podcast theme type; it must be called from composition.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

@Composable
fun getSystemThemeType(): MCDPGPodcastDestinationThemeType {
    return if (isSystemInDarkTheme()) {
        MCDPGPodcastDestinationThemeType.Dark
    } else {
        MCDPGPodcastDestinationThemeType.Light
    }
}

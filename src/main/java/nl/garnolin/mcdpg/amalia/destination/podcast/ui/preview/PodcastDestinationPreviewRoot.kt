/*
 * Wraps podcast destination preview content in two layers, with the device info provider outside
 * and the preview theme inside, so the content composes within both.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/**
 * The defaults let a preview pass only content and get the Light theme, the NL locale and default
 * spacing.
 */
@Composable
internal fun PodcastDestinationPreviewRoot(
        themeType: MCDPGPodcastDestinationThemeType = MCDPGPodcastDestinationThemeType.Light,
        locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
        destinationSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
        content: @Composable () -> Unit
) {
    AmaliaDeviceInfoProvider {
        PodcastDestinationPreviewTheme(themeType, locale, destinationSpacing) {
            content()
        }
    }
}

/*
 * Wraps preview content in PreviewTheme, defaulting to the Light theme type, the NL locale and
 * default spacing, so a preview need pass only its content.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

/**
 * Each argument but content has a default, so a preview can override just one, such as locale.
 */
@Composable
internal fun Preview(
    themeType: MCDPGPodcastDestinationThemeType = MCDPGPodcastDestinationThemeType.Light,
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    destinationSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
    content: @Composable () -> Unit,
) {
    PreviewTheme(
        themeType = themeType,
        locale = locale,
        destinationSpacing = destinationSpacing,
    ) {
        content()
    }
}

/*
 * Wraps content in a MaterialTheme built from ThemeData and exposes the podcast colours, premium
 * label style, string provider and spacing to descendants through composition locals. Content that
 * reads those locals must run inside this call.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel.LocalPremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel.PremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.LocalDestinationSpacing

@Composable
public fun Theme(
    themeData: ThemeData,
    premiumLabelStyle: PremiumLabelStyle,
    stringProvider: StringProvider,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    // The Material colour scheme comes from the same colors object provided below, so Material
    // components and code reading LocalPodcastDestinationColors share one palette.
    MaterialTheme(
        colorScheme = themeData.colors.toColorScheme(),
        typography = themeData.typography,
    ) {
        // These providers sit inside MaterialTheme, so content sees both the Material theme and
        // these locals.
        CompositionLocalProvider(
            LocalPodcastDestinationColors provides themeData.colors,
            LocalPremiumLabelStyle provides premiumLabelStyle,
            LocalStringProvider provides stringProvider,
            LocalDestinationSpacing provides destinationSpacing,
        ) {
            content()
        }
    }
}

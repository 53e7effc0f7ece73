/*
 * Wraps content in the destination's theme. The Material theme gets colours converted from the
 * palette, and five composition locals then supply the theme data, premium label, strings, spacing
 * and locale to everything below. Components such as PodcastEpisodeLabel read the theme local and
 * throw if rendered outside this wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import java.util.Locale
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.LocalPremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing

/**
 * Provides the podcast destination's theme, premium label, strings, spacing and locale to content.
 */
@Composable
fun Theme(
    theme: ThemeData,
    premiumLabelStyle: PremiumLabelStyle,
    stringProvider: StringProvider,
    spacing: AmaliaDestinationSpacing,
    locale: Locale,
    content: @Composable () -> Unit,
) {
    // MaterialTheme sits on the outside, so Material components inside pick up the converted
    // colour scheme as their defaults.
    MaterialTheme(colorScheme = theme.colors.toMaterialColorScheme()) {
        // All five values are provided together, and content sees them only inside this provider.
        CompositionLocalProvider(
            LocalPodcastDestinationTheme provides theme,
            LocalPremiumLabelStyle provides premiumLabelStyle,
            LocalStringProvider provides stringProvider,
            LocalDestinationSpacing provides spacing,
            LocalLocaleProvider provides locale,
            content = content,
        )
    }
}

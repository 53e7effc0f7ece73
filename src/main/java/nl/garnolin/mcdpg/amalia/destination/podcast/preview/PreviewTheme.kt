/*
 * Builds the podcast destination Theme for a preview from a theme type, locale and spacing. Theme
 * data and the premium label style come from their providers. Strings come from a provider that is
 * cached per locale.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

@Composable
internal fun PreviewTheme(
    themeType: MCDPGPodcastDestinationThemeType,
    locale: AmaliaSdkLocale,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    // Remembered without keys, so one factory lasts for this composable's time in the composition
    // and is not rebuilt on recomposition.
    val stringFactory =
        remember {
            StringProviderFactory()
        }
    // Keyed on locale, so changing the locale builds a new provider, while recomposing with the
    // same locale reuses the old one.
    val stringProvider =
        remember(locale) {
            stringFactory.createFromLocale(locale)
        }
    // Theme data and label style are not remembered, so they are created again on every
    // recomposition.
    Theme(
        themeData = ThemeProvider.createThemeData(themeType),
        premiumLabelStyle = PremiumLabelStyleProvider.create(),
        stringProvider = stringProvider,
        destinationSpacing = destinationSpacing,
        content = { content() },
    )
}

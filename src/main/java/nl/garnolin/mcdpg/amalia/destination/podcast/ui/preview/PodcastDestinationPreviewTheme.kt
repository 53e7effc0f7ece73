/*
 * Builds a Theme for podcast destination previews from a theme type, an SDK locale and spacing,
 * then composes the given content inside it. Strings come from a factory kept across
 * recompositions and a provider rebuilt per locale, and both content colors are set to one fixed
 * red.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import java.util.Locale
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
fun PodcastDestinationPreviewTheme(
        themeType: MCDPGPodcastDestinationThemeType,
        locale: AmaliaSdkLocale,
        destinationSpacing: AmaliaDestinationSpacing,
        content: @Composable () -> Unit
) {
    val stringProviderFactory = remember { AmaliaStringProviderFactory() }
    // Keyed on locale, so the provider is recreated only when the locale argument changes, while
    // the factory above is created once and kept.
    val stringProvider = remember(locale) { stringProviderFactory.createFromLocale(locale = locale) }

    // Same red is used for both content colors in previews
    val previewColor = Color(0xFFFF0000)

    // The Java Locale is built from the SDK locale's language alone, so any region is left out.
    Theme(
            theme = ThemeProvider.createThemeData(
                    type = themeType,
                    primaryColor = previewColor,
                    secondaryColor = previewColor,
            ),
            premiumLabelStyle = PremiumLabelStyleProvider.create(),
            stringProvider = stringProvider,
            spacing = destinationSpacing,
            locale = Locale(locale.language),
            content = { content() }
    )
}

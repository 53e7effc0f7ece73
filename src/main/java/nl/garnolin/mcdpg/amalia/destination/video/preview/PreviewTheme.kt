/*
 * Builds the full theme a preview needs from a dark flag, a locale, a screen size category and
 * spacing, then renders content inside Theme. Preview calls it after adding its mock image
 * provider.
 */
package nl.garnolin.mcdpg.amalia.destination.video.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.video.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.video.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.video.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

@Composable
@Suppress("LongParameterList")
fun PreviewTheme(
    useDarkTheme: Boolean,
    locale: AmaliaSdkLocale,
    screenSizeCategory: ScreenSizeCategory,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit
) {
    // Remembered, so the factory is created once and kept across recompositions.
    val stringProviderFactory = remember { StringProviderFactory() }
    // Keyed on locale, so a new string provider is made only when the locale changes; otherwise
    // the cached one is reused.
    val stringProvider = remember(locale) {
        stringProviderFactory.createFromLocale(locale)
    }
    // Theme data follows the dark flag, while the premium label styles come from the provider with
    // no arguments.
    Theme(
        ThemeProvider.createThemeData(useDarkTheme),
        PremiumLabelStyleProvider.create(),
        stringProvider,
        screenSizeCategory,
        destinationSpacing
    ) {
        content()
    }
}

/*
 * Wraps composable content in a Material 3 theme plus the video destination's own composition
 * locals. The colors and typography from ThemeData are converted into Material's color scheme and
 * typography. The same objects are also exposed unconverted through locals, next to the premium
 * label style, string provider, screen size category and spacing. Composables below can read
 * either layer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.premiumlabel.LocalPremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.video.theme.premiumlabel.PremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography

/**
 * Theme
 */
@Composable
public fun Theme(
    themeData: ThemeData,
    premiumLabelStyle: PremiumLabelStyle,
    stringProvider: StringProvider,
    screenSizeCategory: ScreenSizeCategory,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    // Material components read the converted values, and both conversions run again each time
    // Theme recomposes.
    MaterialTheme(
        colorScheme = themeData.colors.toColorScheme(),
        typography = themeData.typography.toMaterialTypography(),
    ) {
        // This sits inside MaterialTheme so that content sees both layers. Any local not listed
        // here keeps the value from an enclosing provider or its default.
        CompositionLocalProvider(
            LocalVideoDestinationColors provides themeData.colors,
            LocalPremiumLabelStyle provides premiumLabelStyle,
            LocalVideoDestinationTypography provides themeData.typography,
            LocalStringProvider provides stringProvider,
            LocalScreenSizeCategory provides screenSizeCategory,
            LocalDestinationSpacing provides destinationSpacing,
        ) {
            // Content is invoked exactly once, with no extra layout wrapper around it.
            content()
        }
    }
}

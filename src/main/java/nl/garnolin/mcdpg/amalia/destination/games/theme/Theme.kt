/*
 * Wraps composable content in a Material theme built from the theme data's colours and typography.
 * It then supplies the theme data, string provider and spacing to everything below through
 * composition locals. Content must run inside this wrapper, because reading LocalThemeData without
 * a provider throws.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData

@Composable
internal fun Theme(
    themeData: ThemeData,
    stringProvider: StringProvider,
    spacingProvider: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = themeData.material.colors.toMaterialColorScheme(),
        typography = themeData.material.typography.toMaterialTypography(),
    ) {
        // These locals are provided inside MaterialTheme, so content sees the Material values and
        // these three values at the same time.
        CompositionLocalProvider(
            LocalThemeData provides themeData,
            LocalStringProvider provides stringProvider,
            LocalDestinationSpacing provides spacingProvider,
        ) {
            content()
        }
    }
}

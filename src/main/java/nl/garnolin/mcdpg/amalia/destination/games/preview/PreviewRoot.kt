/*
 * Composable that draws preview content inside the destination's Theme, with theme data and
 * strings taken from the Koin container and a fresh spacing instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/** Draws a preview inside the destination's theme, light or dark, as the installed SDK provides it. */
@Composable
internal fun PreviewRoot(isDarkTheme: Boolean, content: @Composable () -> Unit) {
    // A Koin container must be set up before the preview composes.
    val koin = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
    // isDarkTheme is passed as isSystemInDarkTheme, so the preview shows light or dark theme data
    // whatever mode the device is in.
    Theme(
        themeData = koin.get<ThemeDataProvider>().getThemeData(isSystemInDarkTheme = isDarkTheme),
        stringProvider = koin.get<StringProvider>(),
        spacingProvider = AmaliaDestinationSpacing(),
        content = content,
    )
}

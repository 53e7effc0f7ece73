package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

/**
 * Composable function to apply a miniplayer theme to the Miniplayer UI features composable.
 * By default, it grabs an instance of an `MiniplayerTheme.Factory` from the dependency injection container.
 *
 * @param themeData A theme data object.
 * @param factory A factory instance that creates the theme from the theme data.
 */
@Composable
fun MiniplayerThemeRoot(
    themeData: MCDPGMiniplayerThemeData,
    factory: MiniplayerTheme.Factory = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    content: @Composable () -> Unit,
) {
    // The theme built from themeData reaches content only through LocalMiniplayerTheme.
    // Composables outside this provider do not get this theme.
    CompositionLocalProvider(
        LocalMiniplayerTheme provides factory.create(themeData),
    ) {
        content()
    }
}

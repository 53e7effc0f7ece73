package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule

/**
 * Wraps [content] in the miniplayer theme taken from the UI module.
 */
@Composable
fun MiniplayerSettings(
    module: AmaliaMiniplayerUiModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    content: @Composable () -> Unit,
) {
    // Only the module's themeData is passed on. The factory that builds the theme is still
    // injected inside MiniplayerThemeRoot.
    MiniplayerThemeRoot(module.themeData) {
        content()
    }
}

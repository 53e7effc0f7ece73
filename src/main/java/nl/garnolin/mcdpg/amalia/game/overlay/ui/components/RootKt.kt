/*
 * Entry composable for the game overlay. It builds the overlay theme for the current dark-mode
 * setting and gets the string provider from the Koin context. Inside a full-size box aligned to
 * the bottom center, it then stacks the Page and a snackbar host. The host uses the shared
 * snackbar state from a composition local, so snackbars shown through that state are drawn over
 * the page.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider

@Composable
fun Root(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    val stringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<StringProvider>()
    // createTheme is called with the system dark-mode flag on each composition, so the theme
    // follows that setting.
    Theme(
        theme = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<GameOverlayThemeProvider>().createTheme(
            isSystemInDarkTheme(),
        ),
        stringProvider = stringProvider,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The caller's modifier is applied only to Page, while the surrounding Box always
            // fills the available space.
            Page(
                config = config,
                onClose = onClose,
                modifier = modifier,
            )
            // Declared after Page so that the Box draws it on top, with 10dp padding from the
            // bottom edge.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(10.dp),
            ) { snackbarData ->
                Snackbar(snackbarData)
            }
        }
    }
}

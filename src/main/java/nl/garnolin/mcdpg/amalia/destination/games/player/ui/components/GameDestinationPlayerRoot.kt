/*
 * Hosts the games player screen with its theme and string provider set up, and lays a snackbar
 * host over the page. GameDestinationPlayerRoot builds a theme that follows the system dark mode
 * and passes it, with the strings, to GameDestinationPlayerTheme. That theme wraps a full-screen
 * Box that holds GameDestinationPlayerPage and then the SnackbarHost. Snackbars shown through the
 * shared LocalAmaliaSnackbarHostState appear over the page.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * When the caller passes no providers, both are fetched from the Koin instance held by
 * AmaliaKoinContext. The caller's modifier goes to the page, not to the outer Box.
 */
@Suppress("ComposeComposableModifier", "ComposeModifierMissing")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun GameDestinationPlayerRoot(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    themeProvider: GameDestinationPlayerThemeProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    // isSystemInDarkTheme is read here, so a change in system dark mode builds a new theme.
    GameDestinationPlayerTheme(theme = themeProvider.createTheme(isSystemInDarkTheme()), stringProvider = stringProvider) {
        // testTagsAsResourceId makes the test tags below, such as "GameDestinationPlayer", visible
        // to UI automation as resource ids.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true },
            contentAlignment = Alignment.TopStart,
        ) {
            GameDestinationPlayerPage(
                config = config,
                onClose = onClose,
                modifier = modifier.testTag("GameDestinationPlayer"),
            )

            // The host is placed after the page, so it draws on top of it, at the top-left with
            // 10dp padding.
            SnackbarHost(snackbarHostState, Modifier.padding(10.dp)) { snackbarData ->
                Snackbar(snackbarData)
            }
        }
    }
}

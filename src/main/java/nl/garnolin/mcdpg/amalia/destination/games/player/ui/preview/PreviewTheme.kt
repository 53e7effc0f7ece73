package nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/** Wraps preview content in the player's theme as the installed host app gives it; light unless isDarkTheme is set. */
@Composable
internal fun PreviewTheme(isDarkTheme: Boolean = false, content: @Composable () -> Unit) {
    val koin = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
    GameDestinationPlayerTheme(koin.get<GameDestinationPlayerThemeProvider>().createTheme(isDarkTheme), koin.get(), content)
}

/** Previews in light and in dark mode. */
internal class PreviewThemeModeParameterProvider : CollectionPreviewParameterProvider<Boolean>(listOf(false, true))

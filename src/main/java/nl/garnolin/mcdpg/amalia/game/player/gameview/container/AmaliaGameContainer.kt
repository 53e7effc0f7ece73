/*
 * Wraps the game in a theme built from the system dark-mode setting, then passes the config,
 * modifier and both callbacks unchanged to GameContainer, which renders inside that theme.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

/**
 * The actual Amalia Game container, displaying the actual game.
 */
@Composable
public fun AmaliaGameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (AmaliaGameEvent) -> Unit,
) {
    // Colors are derived from isSystemInDarkTheme on each recomposition, so a system theme switch
    // restyles the game, and the same colors also feed the typography below.
    val themeColors = GameContainerColorsProvider.create(isSystemInDarkTheme())

    Theme(
        colors = themeColors,
        typography = GameContainerTypographyProvider.create(themeColors),
        stringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
            .get<StringProvider>(),
    ) {
        GameContainer(
            config = config,
            modifier = modifier,
            onTrackEvent = onTrackEvent,
            onGameEvent = onGameEvent,
        )
    }
}

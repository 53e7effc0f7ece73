package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * A composable representing a dynamic touchpoint for games.
 *
 * This composable serves as an entry point to a dynamic touchpoint experience
 * and handles navigation to relevant sections of the app.
 *
 * @param position The screen position or identifier for the dynamic touchpoint.
 * @param onNavigate A lambda invoked when a navigation event is triggered with
 *                   a [MCDPGGamesDestinationRoute].
 * @param modifier An optional [Modifier] to customize the composable's layout
 *                 or behavior.
 */
@Composable
public fun MCDPGGamesDynamicTouchPoint(
    position: String,
    onNavigate: (MCDPGGamesDestinationRoute) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The root reports only a game id or a home request; both become routes here. A game id is
    // wrapped in Details.Id and always opened through the Standalone details route.
    DynamicTouchPointRoot(
        position = position,
        onGameClick = { gameId ->
            onNavigate(MCDPGGamesDestinationRoute.Details.Standalone(MCDPGGamesDestinationRoute.Details.Id(gameId)))
        },
        onAllGamesClick = { onNavigate(MCDPGGamesDestinationRoute.Home) },
        modifier = modifier,
    )
}

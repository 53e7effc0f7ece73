/*
 * Shows the dynamic touch point for one position inside the games theme, or shows nothing while it
 * is empty. A view model keyed by the position loads the touch point, and this composable reads
 * that view model's state to pick what to draw. A game click is first passed to the view model for
 * tracking, and then only the game id goes on to the caller's callback.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model uses position both as its key and as its constructor parameter, so each
 * position on one screen gets its own instance and its own load. The theme, spacing and string
 * providers come from the shared Koin context.
 */
@Composable
public fun DynamicTouchPointRoot(
    position: String,
    onGameClick: (gameId: String) -> Unit,
    onAllGamesClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DynamicTouchPointViewModel = koinViewModel(
        key = position,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(position) }
    ),
    themeDataProvider: ThemeDataProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    commonDestinationModule: AmaliaDestinationCommonUiModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    stringProvider: StringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    // The theme data is chosen by the system dark-mode setting, so switching modes recomposes with
    // the other theme.
    Theme(
        themeData = themeDataProvider.getThemeData(isSystemInDarkTheme()),
        stringProvider = stringProvider,
        spacingProvider = observeSpacingProvider(commonDestinationModule.spacingProvider)
    ) {
        // viewState is Compose state, so this branch runs again when loading finishes. It starts
        // as Empty, so nothing is drawn until the load replaces it.
        when (val touchPoint = viewModel.viewState.touchPoint) {
            is DynamicTouchPoint.DynamicBundle -> {
                // The view model tracks the click before the caller's callback runs, so the
                // tracking call happens even if the callback navigates away.
                DynamicBundle(
                    dynamicBundle = touchPoint,
                    onGameClick = { event ->
                        viewModel.onGameClick(event)
                        onGameClick(event.gameId)
                    },
                    onAllGamesClick = onAllGamesClick,
                    modifier = modifier
                )
            }
            is DynamicTouchPoint.Empty -> {

            }
        }
    }
}

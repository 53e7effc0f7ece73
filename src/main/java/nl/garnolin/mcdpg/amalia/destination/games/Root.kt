/*
 * Builds the top-level screen for the games destination. It picks theme data from the system
 * dark-mode setting, builds a navigation backstack from the incoming route, and places a Router
 * with a snackbar host inside Theme. The three dependency parameters default to instances from the
 * Koin container held by AmaliaKoinContext, so callers or tests may pass their own instead. The
 * snackbar host state is read from a composition local rather than created here.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Default values are evaluated on each call where the caller leaves the argument out, and each
 * call looks up the Koin instance again.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun Root(
    route: MCDPGGamesDestinationRoute,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
    themeDataProvider: ThemeDataProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    commonDestinationModule: AmaliaDestinationCommonUiModule =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    backstackFactory: NavigationDestinationBackstackFactory =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    // Recomputed on every recomposition, so a change to the system dark-mode setting yields new
    // theme data without a restart.
    val themeData =
        themeDataProvider.getThemeData(isSystemInDarkTheme = isSystemInDarkTheme())
    // Keyed on route, so the backstack survives recomposition with the same route. A different
    // route value throws away the current navigation state and builds a new backstack.
    val backstack = remember(route) {
        backstackFactory.createBackstack(route)
    }
    // Captured here and handed to SnackbarHost below, so snackbars posted through this shared host
    // state show in this screen.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    // The string provider comes straight from Koin rather than from a parameter, so callers cannot
    // replace it.
    Theme(
        themeData = themeData,
        stringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<StringProvider>(),
        spacingProvider = observeSpacingProvider(commonDestinationModule.spacingProvider)
    ) {
        // BottomCenter alignment pins the snackbar host to the bottom edge of the full-size box.
        Box(
            modifier = Modifier
                .background(color = LocalThemeData.current.material.colors.background)
                .fillMaxSize()
                // Expose test tags as resource ids for UI automation
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
            contentAlignment = Alignment.BottomCenter
        ) {
            Router(
                initialBackstack = backstack,
                reselect = reselect,
                onFinish = onFinish
            )
            // Declared after Router, so it draws above the navigation content. Its modifiers apply
            // in order: 10dp padding, then platform spacing, then navigation bar insets, which
            // keeps snackbars clear of the system bar.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .padding(10.dp)
                    .amaliaPlatformSpacing()
                    .navigationBarsPadding(),
                snackbar = { Snackbar(it) },
            )
        }
    }
}

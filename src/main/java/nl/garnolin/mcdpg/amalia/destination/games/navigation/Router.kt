/*
 * Hosts the games section as an animated stack of Home, Details and Bundle pages driven by one nav
 * controller, with a game player composed next to it. Page callbacks push Details or Bundle
 * entries, and in-page back pops until one entry remains, then calls onFinish. A reselect flow
 * either signals Home to scroll through a shared flow or pops back to Home. The player's data
 * lives outside the backstack: Details sets it and the player clears it on resume.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundlePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsPage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHost
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

@Composable
fun Router(
    initialBackstack: NavAction,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
) {
    // Saved so an open player survives recreation; null means no player is shown, and onResume
    // resets it to null.
    var gamePlayerHostData by rememberSaveable { mutableStateOf(initialBackstack.gamePlayer) }
    val navController = rememberNavController<NavigationDestination>(initialBackstack.destinations)

    // One buffer slot with DROP_OLDEST means emit never suspends the reselect collector, and rapid
    // reselects collapse into one pending scroll; with no collector, emissions are simply lost.
    val scrollToTop = remember {
        MutableSharedFlow<Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }
    // Reselecting scrolls Home to the top, or else returns to Home.
    LaunchedEffect(Unit) {
        reselect.collect {
            // The choice depends only on the top entry; an empty backstack yields null and falls
            // into the popUpTo branch.
            when (navController.backstack.entries.lastOrNull()?.destination) {
                is NavigationDestination.Home -> scrollToTop.emit(Unit)
                else -> navController.popUpTo { it is NavigationDestination.Home }
            }
        }
    }
    // System back is handled by the controller here, while page back buttons go through the onBack
    // extension below.
    NavBackHandler(navController)
    AnimatedNavHost(
        controller = navController,
        transitionSpec = AmaliaNavTransitionSpec.get(),
    ) { destination ->
        when (destination) {
            is NavigationDestination.Home -> HomePage(
                scrollToTop = scrollToTop,
                onGameClick = { navController.navigateToDetails(it) },
                onBundleClick = { navController.navigateToBundle(it) },
                onBack = { navController.onBack(onFinish) },
            )
            is NavigationDestination.Details -> DetailsPage(
                gameId = destination.gameId,
                variant = destination.variant,
                onPublicationClick = { gamePlayerHostData = GamePlayerHostData(it, emptyMap()) },
                onBack = { navController.onBack(onFinish) },
            )
            is NavigationDestination.Bundle -> BundlePage(
                bundleId = destination.bundleId,
                onBack = { navController.onBack(onFinish) },
                onGameClick = { navController.navigateToDetails(it) },
            )
        }
    }
    // Placed outside the nav host so the player's state does not depend on which destination is on
    // top.
    GamePlayerHost(
        data = gamePlayerHostData,
        onResume = { gamePlayerHostData = null },
    )
}

private fun NavController<NavigationDestination>.navigateToBundle(event: BundleClickEvent) {
    navigate(NavigationDestination.Bundle(event.bundleId))
}

private fun NavController<NavigationDestination>.navigateToDetails(event: GameClickEvent) {
    // Every click opened from Home or Bundle uses the Default variant; other variants only arrive
    // through the initial backstack.
    navigate(NavigationDestination.Details(event.gameId, NavigationDestination.Details.Variant.Default))
}

private fun NavController<NavigationDestination>.onBack(onBack: () -> Unit) {
    // For [Home], size 1 calls onBack and leaves the section; for [Home, Bundle, Details], size 3
    // pops to Bundle; an empty stack also calls onBack.
    if (backstack.entries.size <= 1) {
        onBack()
    } else {
        pop()
    }
}

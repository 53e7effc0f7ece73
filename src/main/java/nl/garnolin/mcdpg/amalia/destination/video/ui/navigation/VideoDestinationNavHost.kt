/*
 * Builds the video destination's navigation: a NavHost inside a modal bottom sheet layout,
 * starting on a home page set up from the default page config. Every page gets the same back
 * handler and sends its link clicks through one link controller bound to the shared NavController.
 * That controller also handles the route passed in from outside. Reselect events either pop back
 * to home or, through a shared flow, ask the home page to scroll to the top. Back presses try
 * navigateUp first and call onFinish only when nothing is left to go up to.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.VideoHomePageRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.homePage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.liveSportPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist.playlistPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.productionPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.showPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows.showsPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword.keywordPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment.segmentPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The navigation host of the video destination.
 *
 * @param route The [MCDPGVideoDestinationRoute] that is navigated to when it is set.
 * @param reselect A [Flow] that emits when the user re-selects the video destination.
 * @param onFinish Gets called when the user navigates back and no page is left to go back to.
 */
@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterialApi::class)
@Suppress("CyclomaticComplexMethod")
@Composable
internal fun VideoDestinationNavHost(
    route: MCDPGVideoDestinationRoute,
    reselect: Flow<Unit>,
    onFinish: () -> Unit
) {
    val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
    // Only the mountpoint and wall type of this default config are used, to build the start
    // destination below.
    val defaultPageConfig: AmaliaVideoPageConfig = koin.get<VideoDestinationPageConfigParser>().getDefaultConfig()
    // The sheet starts hidden, and skipHalfExpanded makes it move straight between hidden and
    // fully expanded.
    val scaffoldState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // The same navigator must be passed to both rememberNavController and ModalBottomSheetLayout
    // so that bottom sheet destinations are shown in that layout. Keying on scaffoldState rebuilds
    // it only when the sheet state instance changes.
    val bottomSheetNavigator = remember(scaffoldState) {
        BottomSheetNavigator(scaffoldState)
    }
    val navController = rememberNavController(bottomSheetNavigator)
    val linkController = rememberLinkController(navController)
    // With a buffer of one and DROP_OLDEST, emit never suspends, and an unread request is replaced
    // by the newest one. With replay at zero, a request made while the home page is not collecting
    // is not kept.
    val scrollToTop = remember { MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) }

    // Reselecting pops back to the home page, or scrolls it to the top when it is already shown.
    LaunchedEffect(Unit) {
        reselect.collect {
            // The home route is the start destination, so it is expected at the bottom of the back
            // stack; getBackStackEntry throws if no such entry exists.
            val homeEntry = navController.getBackStackEntry<VideoHomePageRoute>()
            if (navController.currentBackStackEntry != homeEntry) {
                // With inclusive set to false, everything above the home entry is removed and home
                // itself stays as the current page.
                navController.popBackStack(homeEntry.toRoute<VideoHomePageRoute>(), inclusive = false)
            } else {
                scrollToTop.emit(Unit)
            }
        }
    }

    // Runs on first composition and again only when route changes, so an equal route on
    // recomposition does not navigate a second time.
    LaunchedEffect(route) {
        linkController.navigate(route)
    }

    // This function serves both the system back press and each page's back callback, so both
    // behave the same way. navigateUp returns false when there is no page to go up to, and control
    // then passes back to the caller.
    fun onBack() {
        if (!navController.navigateUp()) {
            onFinish()
        }
    }

    BackHandler(onBack = ::onBack)

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        ModalBottomSheetLayout(
            bottomSheetNavigator = bottomSheetNavigator
        ) {
            NavHost(
                navController = navController,
                startDestination = VideoHomePageRoute(
                    mountpoint = defaultPageConfig.mountpoint,
                    wallType = defaultPageConfig.wallType
                )
            ) {
                // Only the home page receives scrollToTop, which is the collector for the reselect
                // requests emitted above.
                homePage(
                    scrollToTop = scrollToTop,
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate,
                    onFavouriteShowClick = linkController::navigate
                )

                liveSportPage(
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate,
                    onFavouriteShowClick = linkController::navigate
                )

                playlistPage(
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate
                )

                productionPage(
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate
                )

                showPage(
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate,
                    onFavouriteShowClick = linkController::navigate
                )

                showsPage(
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate
                )

                // This page takes the same back and navigation callbacks as the others, under
                // different parameter names.
                keywordPage(
                    onBack = ::onBack,
                    onNavigate = linkController::navigate
                )

                segmentPage(
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate
                )
            }
        }
    }
}

/*
 * Hosts the video destination's animated navigation stack with a production overlay drawn on top
 * of it. The overlay is held in saveable state next to the backstack. Back presses and link clicks
 * from both the destinations and the overlay go through the same helpers. Back closes the overlay
 * first, then pops a screen, and only then finishes. Internal links are parsed into destinations
 * plus an optional overlay, and animateNavigations orders the overlay change and the backstack
 * change, with delays equal to their animation durations. External links open in the browser, and
 * podcast show links go to the optional router.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.core.core.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.feature.production.ProductionOverlayHost
import nl.garnolin.mcdpg.amalia.destination.video.navigation.link.NavActionParser
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.util.intent.BrowserIntentRouter

/**
 * Manages the navigation flow of the video destination and its production overlay.
 */
@Composable
public fun Router(
    initialBackstack: NavAction,
    navActionParser: NavActionParser,
    onFinish: () -> Unit,
    browserIntentRouter: BrowserIntentRouter,
    router: MCDPGVideoDestinationRouter?,
) {
    // Both values are read here during composition because onLinkClick runs later from callbacks,
    // outside composition, where CompositionLocals cannot be read.
    val context = LocalContext.current
    val toolbarBackground = LocalVideoDestinationColors.current.toolbarBackground

    // This scope belongs to this composition, so when Router leaves composition it cancels the
    // delayed sequences launched by openInternalLink.
    val coroutineScope = rememberCoroutineScope()
    // The overlay is seeded from initialBackstack.production only on first composition. After that
    // it is restored from saved state, so the open overlay is kept across recreation.
    val productionOverlay =
        rememberSaveable {
            mutableStateOf<ProductionOverlay?>(initialBackstack.production)
        }

    // The initial backstack is only used when the controller is first created, and later
    // recompositions with a new initialBackstack do not reset it.
    val controller = rememberNavController(initialBackstack = initialBackstack.destinations)

    // System back uses the same onBack as the in-screen back callbacks, so an open overlay is
    // always closed before any screen is popped.
    BackHandler {
        controller.onBack(
            onFinish = onFinish,
            productionOverlay = productionOverlay,
        )
    }
    // ProductionOverlayHost is placed after the nav host in the Box, so it draws above the current
    // destination.
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedNavHost(
            controller = controller,
            transitionSpec = AmaliaNavTransitionSpec.get(getNavigationAnimationSpec(navigationInMillis)),
        ) {
            RouterDestination(
                destination = it,
                onBack = {
                    controller.onBack(
                        onFinish = onFinish,
                        productionOverlay = productionOverlay,
                    )
                },
                onLinkClick = { navLink ->
                    onLinkClick(
                        browserIntentRouter = browserIntentRouter,
                        context = context,
                        toolbarBackground = toolbarBackground,
                        navActionParser = navActionParser,
                        coroutineScope = coroutineScope,
                        controller = controller,
                        productionOverlay = productionOverlay,
                        router = router,
                        navLink = navLink,
                    )
                },
            )
        }
        // When the host reports a null url the overlay is cleared. A non-null url is wrapped in a
        // new ProductionOverlay, and with no overlay the host receives a null id.
        ProductionOverlayHost(
            id = productionOverlay.value?.id,
            animationDurationMillis = overlayInMillis,
            onProductionUpdate = { url -> productionOverlay.value = url?.let(::ProductionOverlay) },
            onLinkClick = { navLink ->
                onLinkClick(
                    browserIntentRouter = browserIntentRouter,
                    context = context,
                    toolbarBackground = toolbarBackground,
                    navActionParser = navActionParser,
                    coroutineScope = coroutineScope,
                    controller = controller,
                    productionOverlay = productionOverlay,
                    router = router,
                    navLink = navLink,
                )
            },
            onBack = {
                controller.onBack(
                    onFinish = onFinish,
                    productionOverlay = productionOverlay,
                )
            },
        )
    }
}

/**
 * overlayInMillis is both the overlay animation length and the wait in the Closing branch, and
 * navigationInMillis does the same for the screen transition and the Opening branch. Changing one
 * use without the other makes the two animations overlap or leaves a gap.
 */
private const val overlayInMillis = 300
private const val navigationInMillis = 300

/**
 * The function is generic so the same duration can build a tween for whatever value type the
 * transition spec animates.
 */
private fun <T> getNavigationAnimationSpec(millis: Int) =
    tween<T>(
        durationMillis = millis,
    )

/**
 * Back is handled in priority order: close the overlay, else pop, else finish.
 */
private fun NavController<NavigationDestination>.onBack(
    onFinish: () -> Unit,
    productionOverlay: MutableState<ProductionOverlay?>,
) {
    if (productionOverlay.value != null) {
        productionOverlay.value = null
    } else {
        // The last entry is never popped. For example, [A, B] pops to [A], while [A] calls
        // onFinish and leaves the stack as it is.
        if (backstack.entries.size > 1) {
            pop()
        } else {
            onFinish()
        }
    }
}

/**
 * Every NavLink case is handled explicitly, and NavLink.None clicks are ignored.
 */
private fun onLinkClick(
    browserIntentRouter: BrowserIntentRouter,
    context: Context,
    toolbarBackground: Color,
    navActionParser: NavActionParser,
    coroutineScope: CoroutineScope,
    controller: NavController<NavigationDestination>,
    productionOverlay: MutableState<ProductionOverlay?>,
    router: MCDPGVideoDestinationRouter?,
    navLink: NavLink,
) {
    when (navLink) {
        is NavLink.External -> {
            openExternalLink(
                browserIntentRouter = browserIntentRouter,
                context = context,
                toolbarBackground = toolbarBackground,
                link = navLink.link,
            )
        }

        is NavLink.Internal -> {
            openInternalLink(
                navActionParser = navActionParser,
                coroutineScope = coroutineScope,
                controller = controller,
                productionOverlay = productionOverlay,
                link = navLink.link,
            )
        }

        is NavLink.PodcastShow -> {
            openPodcastShowLink(
                link = navLink,
                router = router,
            )
        }

        is NavLink.None -> {
            // Do nothing
        }
    }
}

private fun openExternalLink(
    browserIntentRouter: BrowserIntentRouter,
    context: Context,
    toolbarBackground: Color,
    link: String,
) {
    // The Compose Color is converted to a packed ARGB Int so the browser toolbar matches the
    // destination's toolbar background.
    browserIntentRouter.openBrowser(
        context = context,
        url = link,
        toolbarColor = toolbarBackground.toArgb(),
    )
}

private fun openInternalLink(
    navActionParser: NavActionParser,
    coroutineScope: CoroutineScope,
    controller: NavController<NavigationDestination>,
    productionOverlay: MutableState<ProductionOverlay?>,
    link: String,
) {
    val navAction = navActionParser.parse(link)
    // Duplicate filtering runs before the coroutine starts, so it checks the backstack as it was
    // at click time.
    val navigations = adjustNavigations(controller, navAction.destinations)
    coroutineScope.launch {
        animateNavigations(
            productionOverlay = productionOverlay,
            controller = controller,
            overlay = navAction.production,
            navigations = navigations,
        )
    }
}

/**
 * A link to exactly one destination that equals the top of the stack becomes an empty list, so no
 * duplicate screen is pushed. For example, with top X, [X] gives [], but [Y, X] is kept because it
 * has two entries.
 */
private fun adjustNavigations(
    controller: NavController<NavigationDestination>,
    navigations: List<NavigationDestination>,
): List<NavigationDestination> {
    val current = controller.backstack.entries.last().destination
    val sameDestination =
        navigations.size == 1 && current == navigations.first()
    return if (sameDestination) {
        listOf()
    } else {
        navigations
    }
}

private suspend fun animateNavigations(
    productionOverlay: MutableState<ProductionOverlay?>,
    controller: NavController<NavigationDestination>,
    overlay: ProductionOverlay?,
    navigations: List<NavigationDestination>,
) {
    val current = productionOverlay.value
    val hasNavigations = navigations.isNotEmpty()
    // Any result other than Opening, Closing or None leaves both the overlay and the backstack
    // untouched.
    when (OverlayUpdate.calculate(before = current, after = overlay)) {
        // Navigation runs first and the overlay is shown only after the screen transition has had
        // time to finish, so the overlay opens over the new screen.
        OverlayUpdate.Opening -> {
            if (hasNavigations) {
                doNavigations(controller, navigations)
                delay(navigationInMillis.toLong())
            }
            updateProductionOverlay(
                overlay = overlay,
                productionOverlay = productionOverlay,
            )
        }
        // The overlay is hidden first, and navigation waits out its closing animation. With no
        // navigations the branch ends right after hiding.
        OverlayUpdate.Closing -> {
            updateProductionOverlay(
                overlay = overlay,
                productionOverlay = productionOverlay,
            )
            if (hasNavigations) {
                delay(overlayInMillis.toLong())
                doNavigations(controller, navigations)
            }
        }
        // Both changes happen at once here, and the overlay is written and doNavigations is called
        // even when the list is empty.
        OverlayUpdate.None -> {
            updateProductionOverlay(
                overlay = overlay,
                productionOverlay = productionOverlay,
            )
            doNavigations(controller, navigations)
        }
        else -> Unit
    }
}

private fun doNavigations(
    controller: NavController<NavigationDestination>,
    navigations: List<NavigationDestination>,
) {
    // The whole list is handed to the controller in a single call rather than one destination at a
    // time.
    controller.navigate(navigations)
}

private fun updateProductionOverlay(
    overlay: ProductionOverlay?,
    productionOverlay: MutableState<ProductionOverlay?>,
) {
    // This write triggers recomposition, so ProductionOverlayHost receives the new id.
    productionOverlay.value = overlay
}

private fun openPodcastShowLink(
    link: NavLink.PodcastShow,
    router: MCDPGVideoDestinationRouter?,
) {
    // When router is null the block does nothing, so the podcast show link is dropped.
    AmaliaLifecycle.withActivity {
        router?.openPodcastShow(it, link.id)
    }
}

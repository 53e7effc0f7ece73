package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * `MiniplayerRoot` is an entry point in the presentation layer hierarchy.
 * It sets up the scoped view model and injects all required dependencies.
 *
 * By default, it creates an instance of the view model of type `MiniplayerViewModel`
 *
 *
 * @param modifier A compose modifier.
 * @param model A view model instance.
 * @param router A router for handling navigation events.
 */
@Composable
internal fun MiniplayerRoot(
    modifier: Modifier = Modifier,
    model: MiniplayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    router: MiniplayerMediaRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // Miniplayer is wrapped in MiniplayerSettings so that the theme from the injected UI module is
    // already provided when it composes.
    MiniplayerSettings {
        // A container click first tells the view model and then asks the router to open the
        // fullscreen player. The other clicks go only to the view model.
        Miniplayer(
            viewState = model.viewState,
            onPlayPauseClick = model::onPlayPauseClick,
            onCloseClick = model::onCloseClick,
            onSpeedClick = model::onSpeedClick,
            onContainerClick = {
                model.onContainerClicked()
                router.openFullscreenPlayer()
            },
            modifier = modifier,
        )
    }
}

/*
 * Provides the miniplayer's composable entry point. Unless callers pass them, it gets the view
 * model from the Amalia Koin scope and the audio router from the Amalia Koin context. It then
 * wraps Miniplayer in MiniplayerSettings and wires view state, progress and button clicks straight
 * to the view model.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import m1.h_2
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerAudioRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

@Composable
fun MiniplayerRoot(
    modifier: h_2 = h_2.h0_3,
    viewModel: MiniplayerViewModel = koinViewModel<MiniplayerViewModel>(
        scope = AmaliaKoinScopeProvider.get(),
    ),
    miniplayerAudioRouter: MiniplayerAudioRouter = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<MiniplayerAudioRouter>(),
) {
    MiniplayerSettings {
        Miniplayer(
            viewState = viewModel.viewState,
            progress = viewModel.progress,
            onPlayPauseInteraction = viewModel::onPlayPauseClicked,
            onCloseInteraction = viewModel::onCloseClicked,
            onContainerClicked = {
                viewModel.mediaSource?.let {
                    // This opens the audio screen before the view model is told about the click.
                    // When mediaSource is null, routing is skipped, but onContainerClicked below
                    // still runs.
                    miniplayerAudioRouter.start(it)
                }
                viewModel.onContainerClicked()
            },
            modifier = modifier
        )
    }
}

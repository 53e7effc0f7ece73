/*
 * Builds one Koin module and appends gamePlayerModules, so loading this list also loads the
 * player's definitions. The factory definitions give a new instance on each request. The view
 * model definition takes the overlay config as its parameter and resolves its second argument with
 * a Game id made from config.gameId as the definition parameter, so that lookup must keep matching
 * a definition that takes an overlay id.
 */
package nl.garnolin.mcdpg.overlay.game.ui.di

import be.pellatix.android.news.mobilehln.R
import errordialog.ErrorDialogFactory
import gameservice.GameService
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData
import nl.garnolin.mcdpg.amalia.game.player.di.gamePlayerModules
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * What the game id resolver injects. The games back end's address is the setting
 * games.base.url, else the string resource.
 */
val gameOverlayModules = listOf(
    module {
        // Callers must pass the overlay id through parametersOf. The system property is read each
        // time the factory runs, and it wins over the resource whenever it is set.
        factory { (id: MCDPGGameOverlayId) ->
            GameService(id, System.getProperty("games.base.url") ?: androidContext().getString(R.string.mcdpg_games_base_url))
        }
        // Built on Koin's android context, not on the context of whoever asks for it.
        factory { ErrorDialogFactory(androidContext()) }
        // The overlay page that the resolver opens, and the game player it shows.
        viewModel { (config: GameOverlayConfig) ->
            GameOverlayViewModel(config, get { parametersOf(MCDPGGameOverlayId.Game(config.gameId)) }, get(AmaliaKoinQualifiers.ioDispatcher), get())
        }
        factory { GameOverlayThemeProvider(androidContext(), MCDPGGameOverlayThemeData()) }
        // Its one argument is resolved from the container on each request.
        factory { ErrorSnackbarVisualsFactory(get()) }
    },
) + gamePlayerModules

package nl.garnolin.mcdpg.overlay.game.ui.di

import be.pellatix.android.news.mobilehln.R
import errordialog.ErrorDialogFactory
import gameservice.GameService
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What the game id resolver injects. The games back end's address is the setting
 * games.base.url, else the string resource.
 */
val gameOverlayModules = listOf(
    module {
        factory { (id: MCDPGGameOverlayId) ->
            GameService(id, System.getProperty("games.base.url") ?: androidContext().getString(R.string.mcdpg_games_base_url))
        }
        factory { ErrorDialogFactory(androidContext()) }
    },
)

package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.di.gamesDestinationModules
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.destination.games.player.data.di.gamesDestinationPlayerModules
import nl.garnolin.mcdpg.overlay.game.ui.di.gameOverlayModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The games destination, installed by the host with its themes and, where it has them, a launcher
 * for news links and one for feedback; without one, its button is not shown.
 */
class AmaliaDestinationGamesModule(
    val themes: MCDPGGamesDestinationThemes,
    val playerThemes: MCDPGGameDestinationPlayerThemesData,
    val urlLauncher: UrlLauncher? = null,
    val feedbackLauncher: FeedbackLauncher? = null,
) : AmaliaModule {

    fun interface UrlLauncher {
        fun onOpenUrl(context: Context, url: String)
    }

    fun interface FeedbackLauncher {
        fun launchFeedback(context: Context)
    }

    override fun install(context: Context) {}

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = emptySet()

    override fun onRegistered() {}

    /** With the game id resolver's definitions, for the games that React Native opens. */
    override fun provideKoinModules(): List<Module> = gamesDestinationModules + gameOverlayModules + gamesDestinationPlayerModules
}

/*
 * Resolves a game ID into game data before opening the game overlay. onCreate starts a delayed
 * loading spinner and a fetch that runs on the IO dispatcher and is handled on the main
 * dispatcher. On success, a GameOverlayConfig is built from the fetched data and the init config,
 * and the overlay is started. On failure, the error is logged and an error dialog is shown. Every
 * path ends in close, which cancels both jobs and finishes the activity; onStop also calls it. The
 * init config travels in the intent extra written by createIntent.
 */
package nl.garnolin.mcdpg.overlay.game.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import be.pellatix.android.news.mobilehln.R
import androidx.appcompat.app.AppCompatActivity
import errordialog.ErrorDialogFactory
import gamedata.GameData
import gameservice.GameService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.GameOverlayNavigator
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.overlay.game.ui.config.InitGameOverlayConfig
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import kotlin.time.Duration.Companion.seconds

class GameIdResolverActivity :
    AppCompatActivity(R.layout.mcdpg_activity_game_id_resolver),
    AmaliaKoinComponent {

    /**
     * Read on first use. Missing extras, or an extra of another type, become an
     * IllegalArgumentException.
     */
    private val initGameConfig by lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")

        try {
            extras["ARG_GAME_OVERLAY_INIT_CONFIG"] as InitGameOverlayConfig
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("ARG_GAME_OVERLAY_INIT_CONFIG argument is required.")
        }
    }

    private var resolveJob: Job? = null
    private var spinnerJob: Job? = null

    /**
     * The id is passed as a Koin parameter, so the first use of gameService also forces
     * initGameConfig and its checks.
     */
    private val gameService: GameService by inject {
        parametersOf(initGameConfig.id)
    }

    private val errorDialogFactory: ErrorDialogFactory by inject()

    private val mainDispatcher by inject<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher)

    private val ioDispatcher by inject<CoroutineDispatcher>(AmaliaKoinQualifiers.ioDispatcher)

    /**
     * Each access builds a fresh scope, so close cancels resolveJob and the loading-indicator
     * job each by its own reference.
     */
    private val main get() = CoroutineScope(mainDispatcher)

    /**
     * Looked up lazily, so the view is read only after the constructor's layout has been inflated
     * in onCreate.
     */
    private val loadingIndicator by lazy<ProgressBar> {
        findViewById<ProgressBar>(R.id.loading_indicator)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The spinner is started before the fetch, so a fetch that closes the activity within the
        // delay cancels it before it ever becomes visible.
        showLoadingIndicator()

        resolveJob = main.launch {
            val result = withContext(ioDispatcher) { gameService.fetchGame() }

            // A result that is neither Success nor Failure is ignored, and the activity stays open
            // with the spinner.
            if (result is AmaliaResult.Success) {
                openOverlay(result.value)
            } else if (result is AmaliaResult.Failure) {
                handleError(result.e)
            }
        }
    }

    /**
     * Leaving the foreground cancels an in-flight fetch and finishes, so resolution never resumes
     * when the user returns.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    private fun showLoadingIndicator() {
        spinnerJob = main.launch {
            delay(loadingDelay)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    /**
     * This can run twice, first from openOverlay or handleError and then from onStop, hence the
     * isFinishing guard. When it is called from inside resolveJob, cancel only marks that job, and
     * the remaining non-suspending lines still run.
     */
    private fun close() {
        resolveJob?.cancel()
        spinnerJob?.cancel()
        if (!isFinishing) {
            finish()
        }
    }

    private fun handleError(error: Throwable) {
        log("Getting a game from ID: ${initGameConfig.id} failed: $error")
        close()
        errorDialogFactory.create(error).show()
    }

    private fun openOverlay(gameData: GameData) {
        // The game id and orientation come from the fetched data, while the user id and deeplink
        // params are carried over from the init config.
        val config = GameOverlayConfig(
            gameId = gameData.id,
            gigyaUserId = initGameConfig.gigyaUserId,
            deeplinkParams = initGameConfig.deeplinkParams,
            isLandscape = gameData.isLandscape
        )

        // The overlay is started before close, so finishing this activity does not precede the
        // launch.
        startActivity(GameOverlayNavigator.createIntent(this, config))
        close()
    }

    companion object {

        // Delay before the loading indicator becomes visible
        private val loadingDelay = 0.5.seconds

        /**
         * Writes the extra under the same key that initGameConfig reads.
         */
        internal fun createIntent(context: Context, initConfig: InitGameOverlayConfig) =
            Intent(context, GameIdResolverActivity::class.java).apply {
                putExtra("ARG_GAME_OVERLAY_INIT_CONFIG", initConfig)
            }
    }
}

package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.R
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * An activity that uses a [GameResolverUsecase] to resolve a game from its ID
 * and then launches the game overlay for it.
 */
class GameIdResolverActivity :
    AppCompatActivity(R.layout.mcdpg_activity_game_id_resolver),
    AmaliaKoinComponent {
    companion object {
        private const val ARG_GAME_OVERLAY_INIT_CONFIG = "ARG_GAME_OVERLAY_INIT_CONFIG"
        /**
         * If resolving finishes within half a second, no spinner is shown.
         */
        private val SPINNER_DELAY = 0.5.seconds

        /**
         * Creates an [Intent] that starts this [AppCompatActivity], with [initConfig] as input parameters.
         *
         * @param [context] The context used to create the intent
         * @param [initConfig] A configuration with the necessary parameters for a game overlay.
         */
        fun newIntent(
            context: Context,
            initConfig: InitGameOverlayConfig,
        ): Intent {
            return Intent(context, GameIdResolverActivity::class.java).apply {
                // The config travels as an intent extra and is cast back to InitGameOverlayConfig
                // when read.
                putExtra(ARG_GAME_OVERLAY_INIT_CONFIG, initConfig)
            }
        }
    }

    private var job: Job? = null
    private var spinnerJob: Job? = null

    /**
     * Read once, on first use. It throws IllegalArgumentException when the intent has no extras or
     * the extra is of another type.
     */
    private val initGameConfig by lazy {
        intent?.extras?.let {
            try {
                it.get(ARG_GAME_OVERLAY_INIT_CONFIG) as InitGameOverlayConfig
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("$ARG_GAME_OVERLAY_INIT_CONFIG argument is required.")
            }
        } ?: throw IllegalArgumentException("No arguments passed")
    }

    // The game ID is passed as a parameter to the use case
    private val gameResolverUsecase by inject<GameResolverUsecase> { parametersOf(initGameConfig.id) }
    private val errorToastFactory by inject<ErrorToastFactory>()
    private val mainDispatcher by inject<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher by inject<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

    private val loadingIndicator by lazy {
        findViewById<ProgressBar>(R.id.loading_indicator)
    }

    private fun close() {
        // Only the resolving coroutine is held in job. Cancelling it keeps a late result from
        // launching an overlay or showing an error after closing.
        job?.cancel()
        spinnerJob?.cancel()
        // close() can run more than once, for example from launchOverlay and then again from
        // onStop, so finish() is called only on the first pass.
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Create a new [CoroutineScope] for the given [mainDispatcher].
     *
     * @return A scope for executing the intended tasks on the given [mainDispatcher]
     */
    private fun main() = CoroutineScope(mainDispatcher)

    private fun handleError(e: Throwable) {
        log("Getting a game from ID: ${initGameConfig.id} failed: $e")
        close()
        errorToastFactory.createFrom(e).show()
    }

    private fun launchOverlay(game: AmaliaGame) {
        val config =
            GameOverlayConfig(
                gameId = game.id,
                userId = initGameConfig.gigyaUserId,
                config = initGameConfig.deeplinkParams,
                isLandscape = game.isLandscape,
            )

        startActivity(
            AuthGameOverlayFactory.createAuthGameOverlayIntent(
                context = this,
                config = config,
            ),
        )
        // Finishing after startActivity takes this screen off the back stack, so going back from
        // the overlay does not land here.
        close()
    }

    private fun showLoadingIndicator() {
        spinnerJob = main().launch {
            // The loading indicator only appears when resolving takes longer than SPINNER_DELAY
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingIndicator()

        job =
            main().launch {
                val result =
                    withContext(ioDispatcher) {
                        gameResolverUsecase.getAvailableGame()
                    }

                when (result) {
                    is AmaliaResult.Success -> launchOverlay(result.value)
                    is AmaliaResult.Failure -> handleError(result.e)
                }
            }
    }

    /**
     * Leaving the screen abandons resolving: the job is cancelled and the activity finishes, with
     * no resume when the user returns.
     */
    override fun onStop() {
        close()
        super.onStop()
    }
}

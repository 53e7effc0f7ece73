/*
 * Runs the game player screen. Creating it starts three coroutines: one deletes old player states,
 * one fetches the publication and turns it into a Ready page state, and one listens for
 * screen-stuck prompts. viewState is the Compose state that holds an error and a page state, and
 * it starts as Loading. Callbacks from the game view pass work to use cases and repositories on
 * ioDispatcher. tracker and isStateSupported are filled in only after a successful load, so
 * tracking and start/completion marking do nothing until then.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class GamesDestinationPlayerViewModel internal constructor(
    private val config: GamePlayerConfig,
    private val repository: AmaliaGamesPublicationRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val markRecentlyPlayedGameUsecase: AmaliaMarkRecentlyPlayedGamePublicationUsecase,
    private val updateGamePlayerStateUsecase: AmaliaUpdateGamePlayerStateUsecase,
    private val clearGamePlayerStateUsecase: AmaliaClearGamePlayerStateUsecase,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val gamePublicationResultRepository: AmaliaGamesPublicationResultRepository,
    private val gamePublicationResultConverter: GamePublicationResultConverter,
    private val gamePublicationProgressRepository: AmaliaGamesPublicationProgressRepository,
    private val gamePublicationProgressConverter: GamePublicationProgressConverter,
    private val reportScreenStuckUsecase: ReportScreenStuckUsecase,
    private val trackerFactory: GamesDestinationPlayerTracker.Factory,
    private val reportExceptionUsecase: ReportGamesDestinationPlayerExceptionUsecase,
    private val exceptionFactory: GamesDestinationPlayerExceptionFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Stays null until loadGame succeeds. Until then onClose, onShare and onTrackGamePlayer do
     * nothing.
     */
    private var tracker: GamesDestinationPlayerTracker? = null

    /**
     * Copied from the publication in updateReadyState. While it is false, onInGameStarted and
     * onInGameCompleted skip their updates. Progress and result storage do not check it.
     */
    private var isStateSupported: Boolean = false

    /**
     * Compose reads this, so each change is a whole new copy. loadGame and the screen-stuck
     * collector write it on mainDispatcher, but onError and onErrorConsumed write it on the
     * caller's thread.
     */
    var viewState by mutableStateOf(ViewState())
        private set

    /**
     * Each call launches a coroutine and returns at once. The three jobs run side by side, so
     * nothing is sure to finish in the order it was started.
     */
    init {
        clearOutdatedProgressStates()
        loadGame()
        subscribeReportScreenStuck()
    }

    private fun clearOutdatedProgressStates() {
        viewModelScope.launch(ioDispatcher) {
            // Called with no arguments, so the use case picks which states count as old.
            clearGamePlayerStateUsecase.clearOlderThan()
        }
    }

    private fun loadGame() {
        viewModelScope.launch(mainDispatcher) {
            // Clears any earlier error so a retry starts fresh. pageState is left alone, so after
            // a failed refresh an earlier Ready page stays on screen.
            viewState = viewState.copy(error = null)

            // The fetch runs on IO. The result is handled back on mainDispatcher so every
            // viewState write here stays on main.
            when (val result = withContext(ioDispatcher) { repository.getPublication(config.publicationId) }) {
                is AmaliaResult.Success -> updateReadyState(result.value)

                is AmaliaResult.Failure -> {
                    log("Fetching game publication with id ${config.publicationId} failed: ${result.e}")

                    withContext(ioDispatcher) {
                        reportExceptionUsecase.reportException(result.e)
                    }

                    // Only the error is set, and refresh() is the way to retry.
                    viewState = viewState.copy(error = result.e)
                }
            }
        }
    }

    /**
     * Fetches the publication again to attach game, variant and publication ids to the report. If
     * that fetch fails, the game error is dropped without being reported.
     */
    private fun reportGamePlayerError(exception: AmaliaGameException) {
        viewModelScope.launch(ioDispatcher) {
            when (val result = repository.getPublication(config.publicationId)) {
                is AmaliaResult.Success -> {
                    reportExceptionUsecase.reportException(
                        exceptionFactory.create(
                            result.value.gameId,
                            result.value.gameVariantId,
                            result.value.publicationId,
                            exception
                        )
                    )
                }

                else -> {}
            }
        }
    }

    private fun subscribeReportScreenStuck() {
        viewModelScope.launch(ioDispatcher) {
            reportScreenStuckUsecase.askForReportScreenStuck
                .collect { askForReport ->
                    withContext(mainDispatcher) {
                        // A prompt is dropped unless the page is Ready, because only Ready has a
                        // dialog flag.
                        val pageState = viewState.pageState as? ViewState.PageState.Ready ?: return@withContext

                        viewState =
                            viewState.copy(
                                pageState =
                                    pageState.copy(
                                        showScreenStuckDialog = askForReport
                                    )
                            )
                    }
                }
        }
    }

    /**
     * The ids come from the publication's trackingVariables block.
     */
    private fun createTracker(publicationData: GamePublication): GamesDestinationPlayerTracker {
        return with(publicationData.trackingVariables) {
            trackerFactory.create(
                publicationId = gamePublicationId,
                variantId = gameVariantId,
                gameId = gameId
            )
        }
    }

    /**
     * Called on main from loadGame. Each successful refresh replaces the tracker and the config
     * built from the publication. The dialog flag is reset to false.
     */
    private fun updateReadyState(publicationData: GamePublication) {
        tracker = createTracker(publicationData)
        isStateSupported = publicationData.isProgressStateSupported
        viewState =
            viewState.copy(
                pageState =
                    ViewState.PageState.Ready(
                        showScreenStuckDialog = false,
                        config = gameConfigFactory.create(publicationData, config),
                        isPremiumToolbar = publicationData.isPremium
                    )
            )
    }

    fun onClose() = tracker?.trackOnClose()

    /**
     * AdRewardRejected is reported as it is and also shown through viewState. GameWebViewError and
     * GameAdViewError are only reported, wrapped with the publication ids. Any other exception is
     * ignored.
     */
    fun onError(exception: AmaliaGameException) {
        if (exception == AmaliaGameException.GameException.AdRewardRejected) {
            viewModelScope.launch(ioDispatcher) {
                reportExceptionUsecase.reportException(exception)
            }
            viewState = viewState.copy(error = exception)
        } else if (exception is AmaliaGameException.GameWebViewError || exception is AmaliaGameException.GameAdViewError) {
            reportGamePlayerError(exception)
        }
    }

    /**
     * Clears the error only if the consumed one is still the current one. For example, if A is
     * shown and a refresh then sets B, onErrorConsumed(A) leaves B in place.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    /**
     * Both steps run in the same coroutine: first the game is marked recently played, then the
     * feedback request is flagged.
     */
    fun onGameLoaded() {
        viewModelScope.launch(ioDispatcher) {
            markRecentlyPlayedGameUsecase(config.publicationId)
            feedbackRequestStateUsecase.markAsShouldShow()
        }
    }

    fun onInGameCompleted() {
        if (isStateSupported) {
            viewModelScope.launch(ioDispatcher) {
                updateGamePlayerStateUsecase.markAsCompleted(config.publicationId)
            }
        }
    }

    /**
     * Stored with the publication id on every call, whether or not progress state is supported.
     */
    fun onInGameProgress(data: AmaliaInGameStatusData) {
        viewModelScope.launch(ioDispatcher) {
            gamePublicationProgressRepository.storeProgress(
                gamePublicationProgressConverter.from(config.publicationId, data)
            )
        }
    }

    /**
     * Results are stored the same way as progress, with no check on isStateSupported.
     */
    fun onInGameResult(data: AmaliaInGameStatusData) {
        viewModelScope.launch(ioDispatcher) {
            gamePublicationResultRepository.storeResult(
                gamePublicationResultConverter.from(config.publicationId, data)
            )
        }
    }

    fun onInGameStarted() {
        if (isStateSupported) {
            viewModelScope.launch(ioDispatcher) {
                updateGamePlayerStateUsecase.markAsStarted(config.publicationId)
            }
        }
    }

    /**
     * The branches are exclusive. No(stopAsking = true) stops all future prompts, No(false)
     * ignores only this prompt, and Yes sends a report.
     */
    fun onReportScreenStuck(option: ReportScreenStuckOption) {
        viewModelScope.launch(ioDispatcher) {
            when {
                option is ReportScreenStuckOption.No && option.stopAsking -> reportScreenStuckUsecase.markStopAskingForReport()
                option is ReportScreenStuckOption.No && option.stopAsking.not() -> reportScreenStuckUsecase.ignoreReport()
                option == ReportScreenStuckOption.Yes -> reportScreenStuckUsecase.reportScreenStuck()
            }
        }
    }

    fun onShare() = tracker?.trackOnShare()

    fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) {
        // tracker is read when the coroutine runs on main, not when the event arrives.
        viewModelScope.launch(mainDispatcher) {
            tracker?.trackOnPlayerEvent(event)
        }
    }

    /**
     * Runs only the load again. The cleanup and the screen-stuck collector are not started a
     * second time.
     */
    fun refresh() {
        loadGame()
    }

    data class ViewState(
        val error: Throwable? = null,
        val pageState: PageState = PageState.Loading,
    ) {

        /**
         * The base class carries isPremiumToolbar so the UI can read it without casting. Loading
         * always has it set to false.
         */
        sealed class PageState(open val isPremiumToolbar: Boolean) {
            object Loading : PageState(isPremiumToolbar = false)

            data class Ready(
                val showScreenStuckDialog: Boolean,
                val config: AmaliaGameConfig,
                override val isPremiumToolbar: Boolean,
            ) : PageState(isPremiumToolbar)
        }
    }

    /**
     * The user's answer to the screen-stuck dialog, passed to onReportScreenStuck.
     */
    sealed interface ReportScreenStuckOption {

        object Yes : ReportScreenStuckOption

        data class No(val stopAsking: Boolean) : ReportScreenStuckOption
    }
}

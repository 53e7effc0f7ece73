package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastSingleEmbedBinding
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject
import java.util.concurrent.CancellationException

/**
 * The class providing the bare bones functionality for a podcast single embed view.
 * This class is meant to be used by UI components that act as the public view.
 */
internal class AmaliaPodcastSingleEmbedViewAndViewModel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {
    private val viewModelFactory: AmaliaPodcastSingleEmbedViewModelFactory by inject()
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    /**
     * States are collected on the main dispatcher, so view updates run on it. Only the job is
     * cancelled, never this scope.
     */
    private val observeUiStateScope = CoroutineScope(mainDispatcher)

    private var currentMcId: String? = null
    private var observeUiStateJob: Job? = null
    private var viewModel: AmaliaPodcastSingleEmbedViewModel? = null

    internal val uiView: AmaliaPodcastSingleEmbedViewContent = AmaliaPodcastSingleEmbedViewContent(context).apply {
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    init {
        super.addView(uiView)
    }

    // region Amalia API
    var additionalViewUpdates: ((AmaliaPodcastSingleEmbedViewState, McdpgViewPodcastSingleEmbedBinding) -> Unit)? = null
        set(value) {
            field = value
            uiView.setAdditionalViewUpdates(value)
        }

    /**
     * Setup and present a podcast single embed view.
     *
     * @param mcId The mcId of the podcast to embed
     */
    fun setMcId(mcId: String) {
        // Setting the same id again is a no-op and keeps the current view model and collector.
        if (mcId == currentMcId) return

        currentMcId = mcId
        // Must run before setup. observeUiState skips launching while a job exists, so an old job
        // would leave the new view model unobserved.
        cleanup("New McId")
        setup()
    }
    // endregion

    // region functions
    fun setup() {
        val mcId = currentMcId
        // Setup before any mcId, such as on attach, only logs.
        if (mcId == null) {
            log("Cannot create viewmodel - mcId is null")
            return
        }

        val viewModel = viewModelFactory.create(mcId)
        this.viewModel = viewModel
        bindViewModel(viewModel)
    }

    // endregion

    // region private functions
    private fun bindViewModel(viewModel: AmaliaPodcastSingleEmbedViewModel) {
        // bind controls
        uiView.setOnPlayPauseClickListener { viewModel.onPlayPausePressed() }

        // bind bookmark
        uiView.setPodcastBookmarkClickListener { viewModel.togglePodcastBookmark() }

        // bind state
        observeUiState(viewModel)

        // reset the button shape
        uiView.resetButtonShape()

        // bind the seekbar
        uiView.bindSeekbar(viewModel)
    }

    private fun observeUiState(viewModel: AmaliaPodcastSingleEmbedViewModel) {
        // At most one collector at a time. This relies on cleanup resetting the job to null.
        if (observeUiStateJob != null) {
            return
        }

        observeUiStateJob = observeUiStateScope.launch {
            viewModel.viewState
                .collect { state ->
                    uiView.updateViewState(state)
                }
        }
    }

    fun cleanup(reason: String) {
        observeUiStateJob?.cancel(CancellationException(reason))
        // Cleared so the next observeUiState can launch again.
        observeUiStateJob = null

        // A second cleanup finds both fields null and does nothing.
        viewModel?.dispose()
        viewModel = null
    }
    // endregion
}

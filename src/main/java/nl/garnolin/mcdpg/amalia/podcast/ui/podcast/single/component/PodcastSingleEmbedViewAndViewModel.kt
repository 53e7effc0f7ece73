/*
 * Fills this frame with a content view and connects it to a view model built for the current audio
 * media source. setMediaSource stores a new source, calls cleanup to tear down the old view model
 * and state collection, then calls setup to build a fresh view model from the injected factory.
 * setup binds clicks, the seekbar and state updates to the content view. The collection job and
 * view model are shared state that only cleanup resets, so cleanup must come before setup;
 * otherwise the old collector stays active and the new model's state is never observed.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastSingleEmbedBinding
import nl.garnolin.mcdpg.amalia.sdk.annotation.ExposedRnBridgeToken
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.sdk.ext.log

import org.koin.core.component.inject

public class PodcastSingleEmbedViewAndViewModel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {

    private val viewModelFactory: AmaliaPodcastSingleEmbedViewModelFactory by inject()

    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifiers.mainDispatcher)

    /**
     * cleanup cancels only the job launched here, not the scope itself, so later setups can launch
     * new collectors in it.
     */
    private val observeUiStateScope: CoroutineScope = CoroutineScope(mainDispatcher)

    private var observeUiStateJob: Job? = null
    private var viewModel: AmaliaPodcastSingleEmbedViewModel? = null
    private var currentAudioMediaSource: AudioAmaliaMediaSource? = null

    @ExposedRnBridgeToken
    public var additionalViewUpdates: ((AmaliaPodcastSingleEmbedViewState, McdpgViewPodcastSingleEmbedBinding) -> Unit)? = null
        set(value) {
            // The value is kept here and also passed on, so reading the property returns whatever
            // the content view last received.
            field = value
            uiView.setAdditionalViewUpdates(value)
        }

    internal val uiView: PodcastSingleEmbedViewContent = PodcastSingleEmbedViewContent(context)

    /**
     * uiView is declared above this block, so it is already created when this runs.
     */
    init {
        uiView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(uiView)
    }

    private fun bindViewModel(viewModel: AmaliaPodcastSingleEmbedViewModel) {
        uiView.apply {
            // Both listeners capture the model passed in; after a rebind, the new listeners call
            // the new model.
            setOnPlayPauseClickListener { viewModel.onPlayPausePressed() }
            setPodcastBookmarkClickListener { viewModel.togglePodcastBookmark() }
            observeUiState(viewModel)
            resetButtonShape()
            bindSeekbar(viewModel)
        }
    }

    private fun observeUiState(viewModel: AmaliaPodcastSingleEmbedViewModel) {
        // Only one observer at a time; cleanup() clears the job
        if (observeUiStateJob != null) return
        // Each emitted view state is passed to updateViewState until cleanup cancels the job.
        observeUiStateJob = observeUiStateScope.launch {
            viewModel.viewState.collect {
                val state = it
                uiView.updateViewState(state)
            }
        }
    }

    public fun cleanup(reason: String) {
        // The reason string becomes the cancellation message; a second call does nothing more
        // because both fields are already null.
        observeUiStateJob?.cancel(CancellationException(reason))
        observeUiStateJob = null
        viewModel?.dispose()
        viewModel = null
    }

    public fun setMediaSource(audioMediaSource: AudioAmaliaMediaSource) {
        // Comparison uses equals, so passing an equal source keeps the current view model and
        // collector running.
        if (audioMediaSource == currentAudioMediaSource) return
        currentAudioMediaSource = audioMediaSource
        cleanup("New MediaSource")
        setup()
    }

    public fun setup() {
        val audioMediaSource = currentAudioMediaSource
        // Without a stored source, setup only logs and leaves viewModel null.
        if (audioMediaSource == null) {
            log("Cannot create viewmodel - audioMediaSource is null")
            return
        }
        val model = viewModelFactory.create(audioMediaSource, AmaliaPodcastPlayerTrackingPropertiesProvider.Type.EmbedInline)
        viewModel = model
        bindViewModel(model)
    }
}

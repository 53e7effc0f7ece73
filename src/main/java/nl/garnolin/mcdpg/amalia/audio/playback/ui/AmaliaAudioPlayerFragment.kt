/*
 * Shows an audio player inside an overlay activity by drawing a view model's state stream onto a
 * view binding and sending button presses back to the view model. onViewCreated wires things in
 * order: the single-instance guard, the seekbar listener, click listeners, state collection while
 * the view is at least STARTED, and back-press routing. Each emitted state redraws every field and
 * switches between live and on-demand controls. It also moves a ViewSwitcher between pages with
 * slide animations, and it can show an error dialog or close the overlay. A companion flag shared
 * by all instances lets only one player view stay open.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewSwitcher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.math.abs
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.databinding.McdpgFragmentAudioPlayerBinding
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.bind
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.bind
import nl.garnolin.mcdpg.amalia.ext.toIntent
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.overlay.ext.findOnBackPressedDispatcherOwner
import nl.garnolin.mcdpg.amalia.overlay.ext.findOverlayCloseListener
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.ui.delegate.viewBinding
import nl.garnolin.mcdpg.amalia.ui.ext.clear
import nl.garnolin.mcdpg.amalia.ui.ext.loadBlurredUrl
import nl.garnolin.mcdpg.amalia.ui.ext.loadUrl
import nl.garnolin.mcdpg.amalia.ui.ext.onBackPressed
import nl.garnolin.mcdpg.amalia.ui.viewmodel.viewModelFactory

public class AmaliaAudioPlayerFragment : Fragment() {

    private val viewModel by viewModels<AmaliaAudioPlayerViewModel> {
        viewModelFactory { AmaliaAudioPlayerViewModel.Factory().create() }
    }

    /**
     * Set when this instance finishes its own activity because another player was already showing,
     * so its teardown leaves the shared flag untouched for the instance that is still open.
     */
    private var isPendingToClose = false

    /**
     * Loaded on first page switch; loadAnimation reads the fragment's context, so first access
     * must happen while the fragment is attached.
     */
    private val backInAnimation by lazy {
        loadAnimation(R.anim.mcdpg_slide_in_down)
    }
    private val backOutAnimation by lazy {
        loadAnimation(R.anim.mcdpg_slide_out_down)
    }
    private val nextInAnimation by lazy {
        loadAnimation(R.anim.mcdpg_slide_in_up)
    }
    private val nextOutAnimation by lazy {
        loadAnimation(R.anim.mcdpg_slide_out_up)
    }

    public companion object {
        private const val BLUR_RADIUS = 8
        private const val BLUR_SAMPLING = 40
        /**
         * Shared by every instance: ensureSingleView sets it when a view is created and
         * onCloseSingleView clears it when a view is destroyed.
         */
        public var isShowing: Boolean = false

        /**
         * Builds the intent that hosts this fragment in the overlay activity, styled by the
         * Koin-provided style factory's tablet-aware style.
         */
        public fun wrapOverlayIntent(context: Context): Intent =
            AmaliaOverlayActivity.createIntent(
                context = context,
                fragmentClass = AmaliaAudioPlayerFragment::class.java,
                overlayStyle = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
                    .get<AmaliaOverlayStyleFactory>().getTabletAwareStyle()
            )
    }

    private val binding by viewBinding(McdpgFragmentAudioPlayerBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ensureSingleView()
        // This binds only the seekbar's listener to the view model; its drawn state is rebound
        // from each emission further down.
        binding.controlSeekbar.bind(viewModel)
        bindClickListeners()
        subscribeUiState()
        // When no dispatcher owner is found the safe call skips registration, and back presses are
        // not routed to the view model.
        findOnBackPressedDispatcherOwner()?.onBackPressed(viewLifecycleOwner, viewModel::onBackPressed)
    }

    override fun onDestroyView() {
        // Runs before super so the shared flag is updated while this instance still knows whether
        // it was the duplicate.
        onCloseSingleView()
        super.onDestroyView()
    }

    private fun subscribeUiState() {
        val viewState = viewModel.viewState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again from the flow
            // when it returns.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewState.collect { state ->
                    with(binding) {
                        title.text = state.title
                        subtitle.text = state.subtitle
                        subtitle.isVisible = !state.subtitle.isNullOrBlank()

                        // A null URL clears the image so a thumbnail from an earlier state does
                        // not stay on screen; the blurred background follows the same rule.
                        state.thumbnailUrl
                            ?.let { thumbnailImage.loadUrl(it) }
                            ?: thumbnailImage.clear()

                        state.thumbnailUrl?.let {
                            backgroundImage.loadBlurredUrl(
                                url = it,
                                radius = BLUR_RADIUS,
                                sampling = BLUR_SAMPLING
                            )
                        } ?: backgroundImage.clear()

                        controlPlayPause.setImageResource(getPlayPauseStopIconRes(state.isLive, state.isPlaying))

                        progressContainer.isVisible = state.isLoading
                        progress.isVisible = state.isLoading

                        controlSpeed.text = state.speedText
                        controlPosition.text = state.timePosition
                        controlDurationLeft.text = state.durationLeftText
                        controlSeekbar.bind(state.seekbar)
                        toDescriptionButton.text = state.toDescriptionText
                        toDescriptionButton.isVisible = !state.description.isNullOrBlank()
                        toPlayerButton.text = state.toPlayerText
                        description.text = state.description
                        descriptionHeader.text = state.descriptionHeader
                        // The state's ordinal is used as the index of the switcher child to show.
                        playerDescriptionViewSwitcher.setState(state.state)
                        shareIcon.bindShareInfo(state.shareInfo)

                        liveIndicatorText.text = state.liveIndicatorText
                        handleLiveState(state.isLive)

                        // Shown on every emission that carries an error message; closing the
                        // dialog also closes the overlay.
                        state.errorMessage?.let {
                            showAlertDialog(it)
                        }
                        // Uses the same close path as the minimize button.
                        if (state.isDismissed) findOverlayCloseListener()?.onOverlayCloseClicked()
                    }
                }
            }
        }
    }

    private fun ensureSingleView() {
        // A second player arriving while one is open finishes its own activity, marks itself
        // pending, and leaves the flag true for the first one.
        if (isShowing) {
            isPendingToClose = true
            requireActivity().finish()
        }
        isShowing = true
    }

    private fun onCloseSingleView() {
        // Example: player A opens (flag true), B opens and finishes itself; B's teardown skips
        // this, so the flag stays true until A is destroyed.
        if (!isPendingToClose) {
            isShowing = false
        }
    }

    private fun showAlertDialog(message: HumanReadableErrorMessage) {
        // The neutral button has no listener of its own and only dismisses, which fires the
        // dismiss listener below.
        AlertDialog.Builder(requireContext())
            .setTitle(message.title)
            .setMessage(message.message)
            .setNeutralButton(message.buttonText, null)
            .setOnDismissListener {
                findOverlayCloseListener()?.onOverlayCloseClicked()
            }
            .create()
            .show()
    }

    private fun bindClickListeners() {
        with(binding) {
            controlRewind.setOnClickListener {
                viewModel.onRewindPressed()
            }
            controlForward.setOnClickListener {
                viewModel.onForwardPressed()
            }
            controlPlayPause.setOnClickListener {
                viewModel.onPlayPausePressed()
            }
            minimizeIcon.setOnClickListener {
                findOverlayCloseListener()?.onOverlayCloseClicked()
            }
            controlSpeed.setOnClickListener {
                viewModel.onSpeedPressed()
            }
            toDescriptionButton.setOnClickListener {
                viewModel.onToDescriptionButtonPressed()
            }
            toPlayerButton.setOnClickListener {
                viewModel.onToPlayerButtonPressed()
            }
        }
    }

    /**
     * With no share info the button is hidden and its listener cleared; otherwise a click tells
     * the view model first, then starts the share intent.
     */
    private fun AppCompatImageButton.bindShareInfo(info: ShareInfo?) {
        isVisible = info != null

        info?.let { shareInfo ->
            setOnClickListener {
                viewModel.onShareButtonPressed()
                startActivity(shareInfo.toIntent(requireContext()))
            }
        } ?: setOnClickListener(null)
    }

    private fun goBack(
        viewSwitcher: ViewSwitcher
    ) {
        viewSwitcher.run {
            // The back pair of animations is set before showPrevious so the switch slides the
            // opposite way to goNext.
            setInAnimation(backInAnimation)
            setOutAnimation(backOutAnimation)
            showPrevious()
        }
    }

    private fun goNext(
        viewSwitcher: ViewSwitcher
    ) {
        viewSwitcher.run {
            setInAnimation(nextInAnimation)
            setOutAnimation(nextOutAnimation)
            showNext()
        }
    }

    private fun ViewSwitcher.setState(
        state: AmaliaAudioPlayerViewModel.ViewState.State
    ) {
        // Example: target ordinal 0 while child 1 is shown gives -1, so goBack runs once; target 2
        // from child 0 gives 2, so goNext runs twice; equal values give 0 and nothing changes.
        val positions = state.ordinal.minus(displayedChild)
        if (positions < 0) {
            repeat(abs(positions)) {
                goBack(this)
            }
        } else {
            repeat(positions) {
                goNext(this)
            }
        }
    }

    /**
     * Playing live shows the stop icon, playing on-demand shows pause, and anything not playing
     * shows play whatever isLive is.
     */
    private fun getPlayPauseStopIconRes(isLive: Boolean, isPlaying: Boolean): Int =
        when (isPlaying) {
            true -> when (isLive) {
                true -> R.drawable.mcdpg_ic_overlay_stop
                false -> R.drawable.mcdpg_ic_podcast_pause
            }
            false -> R.drawable.mcdpg_ic_podcast_play
        }

    private fun loadAnimation(id: Int): Animation =
        AnimationUtils.loadAnimation(context, id)

    /**
     * Live streams hide position, time left, seekbar, rewind, forward and speed, and show the live
     * indicator; on-demand content reverses all of these.
     */
    private fun handleLiveState(isLive: Boolean) {
        binding.run {
            controlPosition.isVisible = !isLive
            controlDurationLeft.isVisible = !isLive
            controlSeekbar.isVisible = !isLive

            liveIndicator.isVisible = isLive
            controlRewind.isVisible = !isLive
            controlForward.isVisible = !isLive

            controlSpeed.isVisible = !isLive
        }
    }
}

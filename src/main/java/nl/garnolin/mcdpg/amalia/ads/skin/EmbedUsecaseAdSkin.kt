/*
 * Shows the embed ad controls (play/pause, mute and fullscreen) over the ad and keeps them in step
 * with player state. After bindWith registers it with a PlayerManager, it receives three kinds of
 * callback. Content state decides whether the controls are shown and which buttons the control
 * options hide. Ad state sets the play and mute icons and their click handlers, and UI state sets
 * the fullscreen icon. Clicks go to tracking, to the ad player or, through notifyControlClicked,
 * to the state machine. The same views are reported to the ads SDK as friendly obstructions.
 */
package nl.garnolin.mcdpg.amalia.ads.skin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import nl.garnolin.mcdpg.amalia.ads.databinding.EmbedAdSkinBinding
import nl.garnolin.mcdpg.amalia.ui.R
import nl.garnolin.mcdpg.amalia.ads.AdPlayerManager
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.UIState

class EmbedUsecaseAdSkin @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet),
    AdSkin,
    DefaultStateListener {

    /**
     * Set to true when an ad state carries a CLICKED event; nothing in this class sets it back to
     * false.
     */
    var clickedReadMore: Boolean = false
    /**
     * Records whether the controls container is shown, so toggleVisibility can skip updates that
     * change nothing. Inside this class this member is used rather than the androidx isVisible
     * extension.
     */
    var isVisible = false
    var playerManager: PlayerManager? = null
    private val binding = EmbedAdSkinBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigning a source registers this skin and at once applies the current content state, but
     * only if playerManager is already set. If it is assigned before bindWith, the value is only
     * stored.
     */
    var source: AmaliaMediaSource? = null
        set(value) {
            field = value
            playerManager?.let {
                it.addStateListener(this)
                onStateChanged(it.contentState)
            }
        }

    /*
     * Manage the scenario where a specific button's visibility will not change when showing / hiding the ad skin.
     * Example case: the [ContentState.mediaSource] control options have explicitly disabled certain buttons.
     */
    private fun handleButtonVisibility(state: ContentState) {
        // The controls are shown only while the ad state is Ready; every other ad state hides
        // them.
        if (state.adState is AdState.Ready) show() else hide()

        // Only an explicit false hides the button. A null mediaSource or null control options
        // leave it visible.
        val isFullscreenButtonExplicitlyEnabledOrDisabled =
            state.mediaSource?.controlOptions?.isFullscreenEnabled == false
        if (isFullscreenButtonExplicitlyEnabledOrDisabled) {
            binding.fullscreenView.isGone = true
            forceLayoutChildren()
        } else {
            binding.fullscreenView.isVisible = true
        }

        val isPlayPauseButtonExplicitlyEnabledOrDisabled =
            state.mediaSource?.controlOptions?.playPauseEnabled == false
        if (isPlayPauseButtonExplicitlyEnabledOrDisabled) {
            binding.playPauseView.isGone = true
            forceLayoutChildren()
        } else {
            binding.playPauseView.isVisible = true
        }
    }

    private fun handleFullscreenState() {
        binding.fullscreenView.setImageResource(
            if (isFullscreen()) {
                R.drawable.mcdpg_ic_ad_fullscreen_exit
            } else {
                R.drawable.mcdpg_ic_ad_fullscreen_enter
            }
        )

        // A new listener is installed on every UI change. It reads isFullscreen when clicked, so
        // the branch follows the current state. Entering fullscreen also asks the router for
        // fullscreen, while exiting only notifies the state machine.
        binding.fullscreenView.setOnClickListener {
            if (!isFullscreen()) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                AmaliaRouter.requestFullscreen(playerManager)
            } else {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            }
        }
    }

    /**
     * With no argument it flips the current flag. INVISIBLE keeps the container's layout space,
     * unlike GONE.
     */
    private fun toggleVisibility(isShowing: Boolean = !isVisible) {
        if (isVisible == isShowing) return
        isVisible = isShowing
        binding.adControlsContainer.visibility = if (isShowing) View.VISIBLE else View.INVISIBLE
    }

    private fun updateMuteState(state: AdState) {
        binding.muteToggleView.setImageResource(
            if (state.isMuted) {
                R.drawable.mcdpg_ic_ad_volume_off
            } else {
                R.drawable.mcdpg_ic_ad_volume_on
            }
        )

        // The listener captures this AdState and is replaced on every ad state change. For
        // example, if the latest state is muted, a click tracks an unmute and calls
        // setMuted(false).
        binding.muteToggleView.setOnClickListener {
            if (state.isMuted) {
                playerManager?.stateMachine?.tracking?.onUnmuteAdClicked()
            } else {
                playerManager?.stateMachine?.tracking?.onMuteAdClicked()
            }
            playerManager?.setMuted(!state.isMuted)
        }
    }

    private fun updatePlayPauseState(state: AdState) {
        binding.playPauseView.setImageResource(
            if (state.isPlaying) {
                R.drawable.mcdpg_ic_ad_pause
            } else {
                R.drawable.mcdpg_ic_ad_play
            }
        )
        // Tracking needs playerManager and its state machine, while pause or maybePlay needs an ad
        // player manager. Either step is skipped on its own when its target is null.
        binding.playPauseView.setOnClickListener {
            if (state.isPlaying) {
                playerManager?.stateMachine?.tracking?.onPauseAdClicked()
                adPlayerManager?.pause()
            } else {
                playerManager?.stateMachine?.tracking?.onPlayAdClicked()
                adPlayerManager?.maybePlay()
            }
        }
    }

    override fun bindWith(playerManager: PlayerManager) {
        // The manager is stored first so the listener calls below go to it. Removing before adding
        // stops a second registration when the same manager is bound again.
        this.playerManager = playerManager
        this.playerManager?.removeStateListener(this)
        this.playerManager?.addStateListener(this)
    }

    override fun onAdStateChanged(key: String, adState: AdState) {
        updatePlayPauseState(adState)
        updateMuteState(adState)

        // The event is matched by the string form of the IMA event type.
        if (adState.adEvent == AdEvent.AdEventType.CLICKED.toString()) {
            clickedReadMore = true
        }
    }

    /**
     * Reporting the buttons and their container as VIDEO_CONTROLS stops the ads SDK from treating
     * these views as hiding the ad.
     */
    override fun provideFriendlyObstructions(): ArrayList<FriendlyObstruction> {
        return arrayListOf(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.playPauseView,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players playback toggle button"
            ),
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.fullscreenView,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players fullscreen toggle button"
            ),
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.muteToggleView,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players mute toggle button"
            ),
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.adControlsContainer,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players ad controls container"
            )
        )
    }

    /**
     * Returns false when there is no manager, state machine or UI state.
     */
    private fun isFullscreen(): Boolean =
        playerManager?.stateMachine?.state?.ui?.isFullscreen ?: false

    /**
     * Read through playerManager on every access, so it stays null until a manager is set.
     */
    val adPlayerManager: AdPlayerManager?
        get() = playerManager?.adPlayerManager

    fun hide() = toggleVisibility(false)

    fun show() = toggleVisibility(true)

    override fun onStateChanged(state: ContentState) {
        // Each content state change runs the full show/hide and button visibility check again.
        handleButtonVisibility(state)
    }

    override fun onUiStateChanged(uiState: UIState) {
        // Only the fullscreen button depends on UI state; the UIState value itself is not read.
        handleFullscreenState()
    }
}

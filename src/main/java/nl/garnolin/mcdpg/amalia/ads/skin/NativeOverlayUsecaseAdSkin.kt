/*
 * Shows play/pause, mute and fullscreen buttons over an ad and keeps them in step with the
 * player's state. Once bound to a PlayerManager, the view receives content, ad and UI state
 * callbacks. Content state decides whether the overlay and each button are shown. Ad state sets
 * the play/pause and mute icons and their click actions, and UI state sets the fullscreen icon and
 * action. Click handlers act on the AdState captured at the last ad update, and the buttons are
 * also handed to the ad SDK as friendly obstructions.
 */
package nl.garnolin.mcdpg.amalia.ads.skin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import nl.garnolin.mcdpg.amalia.ads.databinding.NativeOverlayUsecaseAdSkinBinding
import nl.garnolin.mcdpg.amalia.ads.AdPlayerManager
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.ui.R

/**
 * AdSkin that overlays play/pause, mute and fullscreen controls on top of an ad
 * @param context a context instance
 * @param attributeSet an attribute set
 */
@Suppress("TooManyFunctions")
public class NativeOverlayUsecaseAdSkin @JvmOverloads public constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet), AdSkin, DefaultStateListener {

    /**
     * Set by bindWith or directly; callbacks, getters and click handlers all reach it through safe
     * calls, so they do nothing while it is null.
     */
    public var playerManager: PlayerManager? = null
    /**
     * Becomes true once an ad CLICKED event arrives; this class never resets it.
     */
    private var clickedReadMore: Boolean = false
    private val hardwareInfo: HardwareInfo = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get()

    override fun bindWith(playerManager: PlayerManager) {
        this.playerManager = playerManager
        // Removing before adding keeps a repeated bindWith with the same manager from registering
        // this listener twice.
        this.playerManager?.removeStateListener(this)
        this.playerManager?.addStateListener(this)
    }

    /**
     * Tablet-sized devices request fullscreen only from controls; other devices use a mode that
     * also allows rotation.
     */
    private val overlayFullscreenStartupMode: String
        get() {
            return if (hardwareInfo.isTabletSize) {
                "STARTUP_MODE_FROM_CONTROLS"
            } else "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION"
        }

    private val isFullscreen: Boolean
        get() {
            // Falls back to false when there is no manager or state, so the button then shows the
            // enter icon and enters fullscreen on click.
            return playerManager?.stateMachine?.state?.ui?.isFullscreen ?: false
        }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * during construction.
     */
    private val binding = NativeOverlayUsecaseAdSkinBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Called when ad state changes
     * @param adState an up to date adState instance
     */
    override fun onAdStateChanged(key: String, adState: AdState) {
        // Both updates rebuild their click listeners with this adState captured, so each tap acts
        // on the latest ad state delivered here rather than querying the player.
        updatePlayPauseState(adState)
        updateMuteState(adState)
        if (adState.adEvent == AdEvent.AdEventType.CLICKED.toString()) {
            clickedReadMore = true
        }
    }

    /**
     * Each call builds a new list of four obstructions: three buttons plus their container, all
     * marked as video controls.
     */
    override fun provideFriendlyObstructions(): ArrayList<FriendlyObstruction> {
        val list = ArrayList<FriendlyObstruction>()
        list.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.playPauseButton,
                FriendlyObstructionPurpose.VIDEO_CONTROLS, "This is the players playback toggle button"
            )
        )
        list.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.fullscreenButton,
                FriendlyObstructionPurpose.VIDEO_CONTROLS, "This is the players fullscreen toggle button"
            )
        )
        list.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.muteButton,
                FriendlyObstructionPurpose.VIDEO_CONTROLS, "This is the players mute toggle button"
            )
        )
        list.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                binding.adControlsContainer,
                FriendlyObstructionPurpose.VIDEO_CONTROLS, "This is the players ad controls container"
            )
        )
        return list
    }

    override fun onStateChanged(state: ContentState) {
        // Runs on every content state change, and also when source is set, so visibility follows
        // both the ad state and the media source's control options.
        handleButtonVisibility(state)
    }

    override fun onUiStateChanged(uiState: UIState) {
        handleFullscreenState()
    }

    private fun handleButtonVisibility(state: ContentState) {
        // The container is shown only while the ad state is Ready; any other ad state hides it.
        if (state.adState is AdState.Ready) {
            show()
        } else {
            hide()
        }
        // Only an explicit false hides the button. A null media source or null control options
        // leave it visible.
        if (state.mediaSource?.controlOptions?.isFullscreenEnabled == false) {
            binding.fullscreenButton.visibility = View.GONE
            // Children are laid out again after a button is set to GONE; making a button visible
            // again does not trigger this call.
            this.forceLayoutChildren()
        } else {
            binding.fullscreenButton.visibility = View.VISIBLE
        }
        if (state.mediaSource?.controlOptions?.playPauseEnabled == false) {
            binding.playPauseButton.visibility = View.GONE
            this.forceLayoutChildren()
        } else {
            binding.playPauseButton.visibility = View.VISIBLE
        }
    }

    private fun handleFullscreenState() {
        // Set the fullscreen button image src and click listener based on the current fullscreen state
        (
            if (isFullscreen) {
                R.drawable.mcdpg_ic_ad_fullscreen_exit
            } else {
                R.drawable.mcdpg_ic_ad_fullscreen_enter
            }
            ).apply {
            binding.fullscreenButton.setImageResource(this)
        }
        // Entering fullscreen both reports the click and asks the router for fullscreen, while
        // exiting only reports the click.
        binding.fullscreenButton.setOnClickListener {
            if (!isFullscreen) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                AmaliaRouter.requestFullscreen(playerManager, overlayFullscreenStartupMode)
            } else {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            }
        }
    }

    /**
     * Current visibility state of the ad controls
     */
    public var isVisible: Boolean = false

    /**
     * Show this ad skin
     */
    public fun show() {
        toggleVisibility(true)
    }

    /**
     * Hide this ad skin
     */
    public fun hide() {
        toggleVisibility(false)
    }

    /**
     * With no argument the current state is flipped. The early return skips writing a visibility
     * that is already in place.
     */
    private fun toggleVisibility(visible: Boolean = !isVisible) {
        if (isVisible == visible) {
            return
        }
        isVisible = visible
        // INVISIBLE rather than GONE keeps the container's space in the layout while hidden.
        binding.adControlsContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun updateMuteState(adState: AdState) {
        (
            if (adState.isMuted) {
                R.drawable.mcdpg_ic_ad_volume_off
            } else {
                R.drawable.mcdpg_ic_ad_volume_on
            }
            ).apply {
            binding.muteButton.setImageResource(this)
        }
        binding.muteButton.setOnClickListener {
            // For example, if the captured state has isMuted true, a tap records an unmute click
            // and then calls setMuted(false).
            if (adState.isMuted) {
                playerManager?.stateMachine?.tracking?.onUnmuteAdClicked()
            } else {
                playerManager?.stateMachine?.tracking?.onMuteAdClicked()
            }
            // The new mute value is the inverse of the captured state, not of the player's live
            // state.
            playerManager?.setMuted(!adState.isMuted)
        }
    }

    private fun updatePlayPauseState(adState: AdState) {
        (if (adState.isPlaying) R.drawable.mcdpg_ic_ad_pause else R.drawable.mcdpg_ic_ad_play).let {
            binding.playPauseButton.setImageResource(it)
        }

        binding.playPauseButton.setOnClickListener {
            // When playing, a tap records a pause click and pauses; otherwise it records a play
            // click and calls maybePlay on the ad player.
            if (adState.isPlaying) {
                playerManager?.stateMachine?.tracking?.onPauseAdClicked()
                adPlayerManager?.pause()
            } else {
                playerManager?.stateMachine?.tracking?.onPlayAdClicked()
                adPlayerManager?.maybePlay()
            }
        }
    }

    /**
     * Playback source for this skin, setting this property registers the skin as state listener
     * on its player and applies the current content state
     */
    public var source: AmaliaMediaSource? = null
        set(value) {
            // The value is stored first, so listeners see the new source before the current
            // content state is replayed.
            field = value
            // With no manager bound, only the field is stored and no state is applied.
            playerManager?.let {
                // Unlike bindWith, the listener is added without removing it first.
                it.addStateListener(this)
                onStateChanged(it.contentState)
            }
        }

    /**
     * Current AdPlayerManager instance
     */
    public val adPlayerManager: AdPlayerManager?
        get() = playerManager?.adPlayerManager
}

package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.video.modern.ui.R
import nl.garnolin.mcdpg.amalia.video.modern.ui.databinding.VideoAdControlsBinding

/**
 * Base component offering implementations for common Ad controls.
 *
 * @constructor instantiates a XML view.
 */
class VideoAdControls : FrameLayout {

    /**
     * Passing this as the parent attaches the inflated layout to this FrameLayout. It runs before
     * any setter, so the buttons always exist when the setters are called.
     */
    private val binding = VideoAdControlsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each of these reads the view from the binding on access rather than holding its own
     * reference.
     */
    private val fullscreenButton: ImageView
        get() = binding.fullscreenButton

    private val playPauseButton: ImageView
        get() = binding.playPauseButton

    private val volumeButton: ImageView
        get() = binding.volumeButton

    /**
     * Instantiates a XML view.
     *
     * @param context [Context]
     */
    constructor(context: Context) : this(context, null)

    /**
     * Instantiates a XML view.
     *
     * @param context [Context]
     * @param attributeSet [android.util.AttributeSet]
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Instantiates a XML view.
     *
     * @param context [Context]
     * @param attributeSet [android.util.AttributeSet]
     * @param defaultStyle [Int]
     */
    constructor(context: Context, attributeSet: AttributeSet?, defaultStyle: Int) : super(context, attributeSet, defaultStyle)

    /**
     * Sets if the player is in fullscreen or not.
     *
     * @param isFullscreen [Boolean]
     */
    fun setFullscreen(isFullscreen: Boolean) {
        // Exactly one branch always runs, so the icon always matches the last value passed.
        when {
            isFullscreen -> {
                fullscreenButton.setImageResource(R.drawable.mcdpg_ic_ad_fullscreen_exit)
            }

            !isFullscreen -> {
                fullscreenButton.setImageResource(R.drawable.mcdpg_ic_ad_fullscreen_enter)
            }
        }
    }

    /**
     * Enables the fullscreen button.
     *
     * When disabled, the button will not be visible in the player.
     *
     * @param isEnabled [Boolean]
     */
    fun setFullscreenEnabled(isEnabled: Boolean) {
        // GONE also removes the button from layout, so it takes no space when disabled.
        fullscreenButton.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Sets if the player is muted or not.
     *
     * @param isMuted [Boolean]
     */
    fun setMuted(isMuted: Boolean) {
        // Muted shows the volume-off icon, meaning the icon reflects the current state rather than
        // the action.
        when {
            isMuted -> {
                volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_off)
            }

            !isMuted -> {
                volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_on)
            }
        }
    }

    /**
     * Sets an on click listener for the fullscreen button.
     *
     * @param listener [() -> Unit]
     */
    fun setOnFullscreenClickListener(listener: () -> Unit) {
        // Setting a listener replaces the previous one, so each button holds only the latest
        // listener.
        fullscreenButton.setOnClickListener { listener.invoke() }
    }

    /**
     * Sets an on click listener for the play pause button.
     *
     * @param listener [() -> Unit]
     */
    fun setOnPlayPauseClickListener(listener: () -> Unit) {
        playPauseButton.setOnClickListener { listener.invoke() }
    }

    /**
     * Sets an on click listener for the volume button.
     *
     * @param listener [() -> Unit]
     */
    fun setOnVolumeClickListener(listener: () -> Unit) {
        volumeButton.setOnClickListener { listener.invoke() }
    }

    /**
     * Sets the play state of the player.
     *
     * @param state [AmaliaPlayButtonState]
     */
    fun setPlayState(state: AmaliaPlayButtonState) {
        // Any state other than Playing, including paused or idle ones, shows the play icon.
        val isPlaying = state is AmaliaPlayButtonState.Playing
        when {
            isPlaying -> {
                playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_pause)
            }

            !isPlaying -> {
                playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_play)
            }
        }
    }
}

/*
 * Combines a video player view and a recommendation list in one FrameLayout. setSource replaces
 * the player's source, drops this view as a state listener of the old player manager and adds it
 * to the new one. After that, content and ad state changes come back through onStateChanged and
 * onAdStateChanged. Those handlers turn them into the registered callbacks (first frame,
 * completion, item started, mute, any state change). They also pass the source's title and display
 * date to the recommendation list. release removes the listener and frees the player view.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getTitle
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.isShowingAd
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.data.VideoInfo
import nl.garnolin.mcdpg.amalia.video.overlay.data.getDisplayDate
import nl.garnolin.mcdpg.amalia.video.overlay.databinding.McdpgVideoOverlayContentViewBinding
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import org.koin.core.component.inject

class VideoOverlayContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultStateListener, AmaliaKoinComponent {

    private val binding = McdpgVideoOverlayContentViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val monitor: Monitor by inject()

    /**
     * Holds the key of the player whose first frame was last reported, so the first-frame callback
     * fires once per key. For example, two Ready states for key "a" fire it once. A later Ready
     * for "b" fires it again, and so does a return to "a", because only the last key is kept.
     */
    private var lastPlayerKeyFirstFrameDisplayed: String? = null

    private var onContentStateChangeListener: ((newState: ContentState) -> Unit)? = null
    private var onVideoFirstFrameDisplayed: ((currentSource: VideoAmaliaMediaSource) -> Unit)? = null
    private var onVideoComplete: ((currentSource: VideoAmaliaMediaSource) -> Unit)? = null
    private var onItemStartedListener: ((playerKey: String, newState: ContentState) -> Unit)? = null
    private var onMute: ((isMute: Boolean) -> Unit)? = null

    /**
     * Every read of this property sends an exception to the monitor when no player manager is set.
     * setSource therefore reads binding.video.playerManager directly when handling the old
     * manager.
     */
    private val playerManager: PlayerManager?
        get() = binding.video.playerManager.also { reportExceptionIfNeeded(it) }

    private fun reportExceptionIfNeeded(playerManager: PlayerManager?) {
        if (playerManager == null) {
            AmaliaIllegalStateException("Expected PlayerManager is null").also { monitor.sendException(it) }
        }
    }

    /**
     * Produces a VideoInfo only when the source's fetchState is Ready. In every other state it
     * returns null.
     */
    private fun MyChannelsMediaSource.toVideoInfo(): VideoInfo? = when (fetchState) {
            NetworkState.Ready -> VideoInfo(title = getTitle(), displayDate = getDisplayDate())
            else -> null
        }

    private fun updateViewData(source: MyChannelsMediaSource) {
        // A null VideoInfo returns early, so the list keeps its previous video info and scroll
        // position.
        binding.recommendationRecyclerView.setVideoInfo(source.toVideoInfo() ?: return)
    }

    /**
     * Returns null when there is no player manager or when its source is not a
     * VideoAmaliaMediaSource.
     */
    fun getSource(): VideoAmaliaMediaSource? = playerManager?.src as? VideoAmaliaMediaSource

    fun markLoadingRecommendations() {
        binding.recommendationRecyclerView.setLoadingRecommendations(true)
    }

    /**
     * The key argument is not used. When an ad becomes Ready, the item-started callback gets the
     * manager's own key and current content state.
     */
    override fun onAdStateChanged(key: String, adState: AdState) {
        playerManager?.let { playerManager ->
            if (adState is AdState.Ready) {
                onItemStartedListener?.invoke(playerManager.key, playerManager.contentState)
            }
        }
    }

    override fun onStateChanged(state: ContentState) {
        val source = state.mediaSource
        // States for sources that are not MyChannelsMediaSource are dropped here, before any
        // callback runs.
        if (source !is MyChannelsMediaSource) return

        updateViewData(source)
        if (state is ContentState.Ready) {
            // The first frame is reported only while content, not an ad, is showing. The key is
            // recorded only when the callback fires, so a Ready state during an ad does not use it
            // up.
            if (!state.isShowingAd) {
                if (lastPlayerKeyFirstFrameDisplayed != state.playerKey) {
                    onVideoFirstFrameDisplayed?.invoke(source)
                    lastPlayerKeyFirstFrameDisplayed = state.playerKey
                }
            }

            // Item started fires on every Ready state, whether or not an ad is showing.
            playerManager?.run { onItemStartedListener?.invoke(key, contentState) }
        } else if (state is ContentState.Completed) {
            onVideoComplete?.invoke(source)
        }

        // These two callbacks run for every accepted state, after the Ready or Completed callbacks
        // above.
        onContentStateChangeListener?.invoke(state)
        onMute?.invoke(state.isMuted)
    }

    fun openFullscreenByRotation() {
        playerManager?.let { playerManager -> AmaliaRouter.requestFullscreen(playerManager, "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION") }
    }

    fun release() {
        // The listener is removed before the player view is released, so no state changes arrive
        // during release.
        playerManager?.removeStateListener(this)
        binding.video.release()
    }

    fun setLargeThumbnails(enabled: Boolean) {
        binding.recommendationRecyclerView.setLargeThumbnails(enabled)
        // The spacer is visible only when large thumbnails are enabled.
        binding.spacer.isVisible = enabled
    }

    fun setOnContentStateChangedListener(listener: ((newState: ContentState) -> Unit)?) {
        onContentStateChangeListener = listener
    }

    fun setOnItemStartedListener(listener: ((playerKey: String, newState: ContentState) -> Unit)?) {
        onItemStartedListener = listener
    }

    fun setOnMuteListener(listener: ((isMute: Boolean) -> Unit)?) {
        onMute = listener
    }

    fun setOnRecommendationClickedListener(listener: ((overlayRecommendation: OverlayRecommendation) -> Unit)?) {
        binding.recommendationRecyclerView.setOnRecommendationClickedListener(listener)
    }

    fun setOnVideoCompleteListener(listener: ((currentSource: VideoAmaliaMediaSource) -> Unit)?) {
        onVideoComplete = listener
    }

    fun setOnVideoFirstFrameDisplayedListener(listener: ((currentSource: VideoAmaliaMediaSource) -> Unit)?) {
        onVideoFirstFrameDisplayed = listener
    }

    fun setRecommendations(recommendations: List<OverlayRecommendation>) {
        binding.recommendationRecyclerView.apply {
            // Clears the loading flag set by markLoadingRecommendations before the new list is
            // delivered.
            setLoadingRecommendations(false)
            setRecommendations(recommendations)
        }
    }

    fun setSource(playerKey: String, source: VideoAmaliaMediaSource) {
        // The old manager is released and detached before the new source is set. After setSource,
        // the view may hold a different manager.
        binding.video.playerManager?.release()
        binding.video.playerManager?.removeStateListener(this)

        binding.video.setSource(source, playerKey, null)

        // Listens on whichever manager the view holds after setSource. If there is none, the
        // getter reports an exception and nothing is added.
        playerManager?.addStateListener(this)
    }
}

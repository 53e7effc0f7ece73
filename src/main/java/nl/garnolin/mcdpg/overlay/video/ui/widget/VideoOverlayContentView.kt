package nl.garnolin.mcdpg.overlay.video.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import model.Recommendation
import model.VideoInfo
import model.buildDescription
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasource.ext.getTitle
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.ext.isShowingAd
import nl.garnolin.mcdpg.overlay.video.databinding.McdpgVideoOverlayContentViewBinding
import org.koin.core.component.inject

/**
 * Main player view for Overlay that combines the amalia video playback experience
 * with optional (text) information about the played video.
 *
 * Events are exposed by calling the various `set(*)Listener` functions.
 */
internal class VideoOverlayContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultStateListener, AmaliaKoinComponent {

    /**
     * The video view binding for this player view. This view provides access to the raw player
     * and all parameters that belong to the amalia video player.
     * For a complete list of parameters, refer to
     * [ControlledVideoView][nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView].
     */
    val binding = McdpgVideoOverlayContentViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val monitor: Monitor by inject()

    /**
     * Each read that finds no PlayerManager sends an exception to the monitor, so callers reach
     * the video view directly where null is expected.
     */
    private val playerManager
        get() = binding.videoview.playerManager.also { reportMissingPlayerManager(it) }

    private fun reportMissingPlayerManager(manager: PlayerManager?) {
        if (manager == null) {
            monitor.sendException(AmaliaIllegalStateException("Expected PlayerManager is null"))
        }
    }

    private fun MyChannelsMediaSource.toVideoInfo(): VideoInfo? {
        // Returns null until the fetch is Ready. Callers then keep whatever info was shown before.
        return if (fetchState == NetworkState.Ready) {
            VideoInfo(
                getTitle(this),
                buildDescription(this),
            )
        } else {
            null
        }
    }

    private fun updateVideoInfo(source: MyChannelsMediaSource) {
        val videoInfo = source.toVideoInfo()
        if (videoInfo != null) {
            binding.recommendations.setVideoInfo(videoInfo)
        }
    }

    fun enterFullscreen() {
        val pm = playerManager ?: return
        AmaliaRouter.requestFullscreen(pm, "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION")
    }

    fun release() {
        // Detaches before releasing, so this view gets no further state callbacks from this
        // player.
        playerManager?.removeStateListener(this)
        binding.videoview.release()
    }

    /**
     * Null until the first content frame without an ad. Used so the first-frame listener fires
     * once per player key.
     */
    private var lastPlayerKey: String? = null

    private var onItemStartedListener: ((String, ContentState) -> Unit)? = null
    private var videoFirstFrameListener: ((VideoAmaliaMediaSource) -> Unit)? = null
    private var videoCompleteListener: ((VideoAmaliaMediaSource) -> Unit)? = null
    private var muteListener: ((Boolean) -> Unit)? = null
    private var contentStateListener: ((ContentState) -> Unit)? = null

    override fun onAdStateChanged(key: String, adState: AdState) {
        val pm = playerManager ?: return
        // Only AdState.Ready notifies. The key and state come from the current player, not from
        // the `key` argument.
        if (adState is AdState.Ready) {
            onItemStartedListener?.invoke(pm.key, pm.contentState)
        }
    }

    override fun onStateChanged(state: ContentState) {
        // States whose source is not a MyChannelsMediaSource are dropped whole. The content-state
        // and mute listeners then get no call either.
        val source = state.mediaSource as? MyChannelsMediaSource ?: return
        updateVideoInfo(source)
        when (state) {
            is ContentState.Ready -> {
                // Ad playback never counts as the first frame. The key is recorded only when the
                // listener would fire, so a later Ready with the same key is skipped.
                if (!state.isShowingAd && lastPlayerKey != state.playerKey) {
                    videoFirstFrameListener?.invoke(source)
                    lastPlayerKey = state.playerKey
                }
                // Unlike the first-frame listener, this fires on every Ready state.
                playerManager?.let { pm ->
                    onItemStartedListener?.invoke(pm.key, pm.contentState)
                }
            }
            is ContentState.Completed -> videoCompleteListener?.invoke(source)
            else -> {}
        }
        // Runs for every accepted state, after the type-specific listeners. Mute is reported on
        // each change, even if unchanged.
        contentStateListener?.invoke(state)
        muteListener?.invoke(state.isMuted)
    }

    /**
     * Set a list of recommendations. This passes the given list into the recyclerview adapter. If
     * [showLoadingRecommendations] was called before setting recommendations, it is automatically
     * turned off.
     *
     * @param recommendations List of recommendations that should be shown to the user.
     */
    fun setRecommendations(recommendations: List<Recommendation>) {
        val recommendationRecycler = binding.recommendations

        // Turned off first, so the loading indicator never stays on after a list arrives, even an
        // empty one.
        recommendationRecycler.setLoadingRecommendations(false)
        recommendationRecycler.setRecommendations(recommendations)
    }

    /**
     * Set the source of this player and setup the view for lifetime callbacks.
     */
    fun setSource(source: VideoAmaliaMediaSource?) {
        // Read directly, not through `playerManager`, so a view with no player yet does not report
        // an exception. The old player is released and detached before the new source is set.
        binding.videoview.playerManager?.release()
        binding.videoview.playerManager?.removeStateListener(this)
        binding.videoview.setSource(source, null)
        // Uses the reporting getter: a missing manager after a source is set is sent to the
        // monitor.
        playerManager?.addStateListener(this)
    }

    /**
     * Display the loading animation where the recommendations usually are. It is automatically
     * turned off when [setRecommendations] is called.
     */
    fun showLoadingRecommendations() {
        binding.recommendations.setLoadingRecommendations(true)
    }

    /**
     * Return the internal player's key.
     */
    fun getPlayerKey(): String? = binding.videoview.playerManager?.key

    /**
     * Get the underlying video source.
     */
    val source: VideoAmaliaMediaSource?
        get() = binding.videoview.playerManager?.src as? VideoAmaliaMediaSource

    /**
     * Set listener for content state changes.
     *
     * @param listener Listener callback.
     */
    fun setOnContentStateChangedListener(listener: ((ContentState) -> Unit)?) {
        contentStateListener = listener
    }

    /**
     * Set listener that is called with the player key and content state when an ad or the
     * content becomes ready.
     *
     * @param listener Listener callback.
     */
    fun setOnItemStartedListener(listener: ((String, ContentState) -> Unit)?) {
        onItemStartedListener = listener
    }

    /**
     * Set listener for mute events. It is triggered on every content state change.
     *
     * @param listener Listener callback. The first argument signals whether the player is now muted or not.
     */
    fun setOnMuteListener(listener: ((Boolean) -> Unit)?) {
        muteListener = listener
    }

    /**
     * Set listener for any interactions with the recommendation items. Can be used to initiate other
     * video player instances and hook up analytics. Passing `null` clears the listener.
     *
     * @param listener Listener callback that is executed for every recommendation item that is clicked.
     */
    fun setOnRecommendationClickedListener(listener: ((Recommendation) -> Unit)?) {
        binding.recommendations.setOnRecommendationClickedListener(listener)
    }

    /**
     * Set listener for completing video playback. Passing `null` clears the listener.
     *
     * @param listener Listener callback.
     */
    fun setOnVideoCompleteListener(listener: ((VideoAmaliaMediaSource) -> Unit)?) {
        videoCompleteListener = listener
    }

    /**
     * Set listener that is called once per player key when the content is ready and no ad is
     * showing.
     *
     * @param listener Listener callback.
     */
    fun setOnVideoFirstFrameDisplayedListener(listener: ((VideoAmaliaMediaSource) -> Unit)?) {
        videoFirstFrameListener = listener
    }
}

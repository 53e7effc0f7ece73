package nl.garnolin.mcdpg.amalia.video.player.view

import android.view.SurfaceView
import android.view.ViewGroup

import androidx.media3.common.VideoSize

import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.AdViewProvider

/**
 * Interface to provide the view components for the video player.
 * It extends [AdViewProvider] to include the advertisement views.
 */
interface AmaliaVideoPlayerViewProvider : AdViewProvider {

    /**
     * The `SurfaceView` used by the video player to display the video content.
     */
    val surfaceView: SurfaceView

    /**
     * A `ViewGroup` meant to be a container for advertisement views.
     */
    val adContainer: ViewGroup

    /**
     * A `ViewGroup` that holds the ad views.
     */
    override fun getAdViewGroup(): ViewGroup

    /**
     * Provides the list of ad overlay infos.
     */
    override fun getAdOverlayInfos(): List<AdOverlayInfo>

    /**
     * Video Player view components should get updated when a new
     * video size of the player is known.
     *
     * @param size - the current video content's dimensions
     */
    fun updateVideoSize(size: VideoSize)
}

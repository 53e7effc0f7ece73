package nl.garnolin.mcdpg.amalia.video.player.view

import android.view.SurfaceView
import android.view.ViewGroup
import androidx.media3.common.VideoSize

/** The views a full-screen screen lends the player: its surface and its ad container. */
interface AmaliaVideoFullscreenViewProvider {
    val surfaceView: SurfaceView
    val adContainer: ViewGroup

    fun updateVideoSize(size: VideoSize)
}

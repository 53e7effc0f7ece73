/*
 * Logs when an in-read ad's video starts and when it completes; the factory only wraps the given
 * response listener.
 */
package be.pellatix.advertising.banner.melsadex

import common.AdResponseListener
import common.Logger
import session.VideoPlaybackListener

/** Logs the in-read ad's video playback for its slot. */
class MelsadexVideoPlaybackListener(private val listener: AdResponseListener) : VideoPlaybackListener {
    override fun onVideoStarted() = Logger.log("Melsadex video started")

    override fun onVideoCompleted() = Logger.log("Melsadex video completed")

    companion object Factory {
        fun create(listener: AdResponseListener): MelsadexVideoPlaybackListener = MelsadexVideoPlaybackListener(listener)
    }
}

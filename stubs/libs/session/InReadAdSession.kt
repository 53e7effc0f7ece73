// Stand-in for the Melsadex SDK's ad session (vendor ad engine, not served): holds the loaded
// creative and the request's listeners for its view; a video creative plays in the view's VPAID player.
package session

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import logging.LoggerSet
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.InReadAdBaseListener
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.loader.Creative
import java.util.UUID

interface VideoPlaybackListener {
    fun onVideoStarted()

    fun onVideoCompleted()
}

class InReadAdSession private constructor(
    val ad: Creative,
    val requestIdentifier: UUID,
    val listener: InReadAdBaseListener<*>,
    val videoPlaybackListener: VideoPlaybackListener?,
) : DefaultLifecycleObserver {
    val friendlyViews = mutableListOf<View>()

    fun addFriendlyView(view: View) {
        friendlyViews += view
    }

    fun adInfo(): AdRatio = AdRatio(ad.width, ad.height)

    fun registerLifecycle(lifecycle: Lifecycle) = lifecycle.addObserver(this)

    override fun onDestroy(owner: LifecycleOwner) {
        friendlyViews.clear()
    }

    companion object {
        fun create(
            context: Context, loggers: LoggerSet, placementId: Int, ad: Creative, settings: AdPlacementSettings, assetVersion: String,
            requestIdentifier: UUID, bridges: Bridges, listener: InReadAdBaseListener<*>, videoPlaybackListener: VideoPlaybackListener?,
        ): InReadAdSession = InReadAdSession(ad, requestIdentifier, listener, videoPlaybackListener)
    }
}

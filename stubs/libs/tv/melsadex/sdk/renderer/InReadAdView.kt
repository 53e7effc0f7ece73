// Stand-in for the Melsadex SDK's in-read ad view (vendor renderer, not served): a video creative plays in the SDK's
// VPAID player inside its ad content view (tv/melsadex in the tree); any other creative shows its HTML in a WebView.
package tv.melsadex.sdk.renderer

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.widget.FrameLayout
import session.InReadAdSession
import tv.melsadex.adserver.adData.AdData
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.adContent.video.ui.player.PlayerListener
import tv.melsadex.sdk.adContent.video.ui.player.vpaidPlayer.VPAIDPlayer
import tv.melsadex.sdk.adContent.views.SimpleAdContentView

class InReadAdView(context: Context) : FrameLayout(context) {
    lateinit var inReadAd: InReadAdSession
        private set
    private var player: VPAIDPlayer? = null

    fun bind(session: InReadAdSession) {
        inReadAd = session
        val media = session.ad.vpaidUrl
        if (media == null) {
            addView(WebView(context).apply { loadDataWithBaseURL(null, session.ad.html, "text/html", "utf-8", null) })
            return
        }
        val content = SimpleAdContentView(context)
        addView(content)
        content.setFullScreenViewHierarchy()
        val adData = AdData(Uri.parse(media), session.ad.width, session.ad.height, null)
        content.setAdData(adData)
        player = VPAIDPlayer(context, adData, null, SessionPlayerListener(session)).apply {
            init()
            attach(context, content)
            load()
        }
    }

    fun clean() {
        player?.release()
        player = null
        removeAllViews()
    }

    /** Hands the player's events to the session's listeners: a loaded ad starts, errors and size changes go to the app. */
    private inner class SessionPlayerListener(private val session: InReadAdSession) : PlayerListener {
        override fun onAdLoaded() {
            player?.start()
        }

        override fun onAdStarted() {
            session.videoPlaybackListener?.onVideoStarted()
        }

        override fun onAdComplete() {
            session.videoPlaybackListener?.onVideoCompleted()
        }

        override fun onVideoSize(width: Int, height: Int, density: Float) {
            session.listener.onAdRatioUpdate(AdRatio(width, height))
        }

        override fun onError(error: Exception) {
            session.listener.onAdError(0, error.message.orEmpty())
        }

        override fun onAdImpression() = Unit
        override fun onAdPlaying() = Unit
        override fun onAdPaused() = Unit
        override fun onFirstQuartile() = Unit
        override fun onMidpoint() = Unit
        override fun onThirdQuartile() = Unit
        override fun onProgress(elapsedMs: Long) = Unit
        override fun onTouched(background: Boolean) = Unit
        override fun onEvent(name: String, vararg values: String) = Unit
    }
}

object InReadAdViewFactory {
    fun createInReadAdView(context: Context): InReadAdView = InReadAdView(context)
}

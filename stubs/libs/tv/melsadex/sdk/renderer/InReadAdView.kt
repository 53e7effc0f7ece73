// Stand-in for the Melsadex SDK's in-read ad view (vendor renderer, not served): shows the
// session's creative in a WebView.
package tv.melsadex.sdk.renderer

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import session.InReadAdSession

class InReadAdView(context: Context) : FrameLayout(context) {
    lateinit var inReadAd: InReadAdSession
        private set

    fun bind(session: InReadAdSession) {
        inReadAd = session
        addView(WebView(context).apply { loadDataWithBaseURL(null, session.ad.html, "text/html", "utf-8", null) })
    }

    fun clean() {
        removeAllViews()
    }
}

object InReadAdViewFactory {
    fun createInReadAdView(context: Context): InReadAdView = InReadAdView(context)
}

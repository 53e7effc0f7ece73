package nl.garnolin.mcdpg.amalia.game

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.core.view.allViews
import com.pritefen.ComposeTestSupport.all
import com.pritefen.ComposeTestSupport.shows
import java.util.concurrent.atomic.AtomicReference
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * A game page as a device would show it. Compose lays a screen out when it is drawn, and Robolectric draws nothing:
 * the game's web view, made when its box is measured, comes only once the screen is laid out as a frame would; and
 * Robolectric's WebView takes no size when laid out. It loads nothing either, so once the page's web view has a size and its URL, its client hears
 * that the page finished loading. This runs on the main looper: the page's loading spinner keeps frames coming (each
 * moves the clock on), so the test's own thread stays in the looper until the page has loaded.
 */
@OptIn(ExperimentalComposeUiApi::class)
object GamePageTestSupport {
    fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    /** Finishes loading the page of the first web view under [root] that has a size and a URL; gives that web view once done. */
    fun finishPageLoad(root: () -> View?): AtomicReference<WebView?> {
        val loaded = AtomicReference<WebView?>()
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                root()?.allViews?.filterIsInstance<RootForTest>()?.forEach { it.measureAndLayoutForTest() }
                // Robolectric's web view keeps no frame of its own (its stand-in engine drops setFrame): it takes the
                // place its holder lays out, as a device's web view engine sets it
                root()?.webView()?.takeIf { it.width == 0 }?.let { webView ->
                    val holder = webView.parent as? View ?: return@let
                    ReflectionHelpers.setField(webView, "mRight", holder.width)
                    ReflectionHelpers.setField(webView, "mBottom", holder.height)
                }
                val webView = root()?.webView()?.takeIf { it.width > 0 && it.height > 0 && shadowOf(it).lastLoadedUrl != null }
                    ?: return run { handler.postDelayed(this, 10) }
                shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
                loaded.set(webView)
            }
        })
        return loaded
    }

    /** Posts [message] to the app as the game page's script does (window.ReactNativeWebView.postMessage, through the bridge the app registers). */
    fun post(webView: WebView, message: String) {
        (shadowOf(webView).getJavascriptInterface("PgsdkEventBridge") as JsPgsdkEventsListener).onPgsdkEvent(message)
    }

    /** Whether a Compose root under [root], laid out as a frame would, shows [text]. */
    fun showing(root: View, text: String): Boolean = root.allViews.filterIsInstance<RootForTest>().any { compose ->
        compose.measureAndLayoutForTest()
        compose.semanticsOwner.unmergedRootSemanticsNode.all().any { it.shows(text) }
    }
}

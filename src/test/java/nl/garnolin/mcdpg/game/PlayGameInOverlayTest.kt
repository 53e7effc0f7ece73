package nl.garnolin.mcdpg.game

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.pritefen.AppReactPackage
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugState
import nl.garnolin.mcdpg.game.ui.rn.bridge.MCDPGAmaliaGameUIModule
import nl.garnolin.mcdpg.overlay.game.ui.GameIdResolverActivity
import nl.garnolin.mcdpg.overlay.game.ui.GameOverlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.games.GamesServer
import java.time.Duration

/** A game that React Native starts plays in the overlay's web view, whose page talks to the app through the JS bridge. */
@RunWith(RobolectricTestRunner::class)
abstract class GameInOverlay {

    protected val baseUrl = GamesServer.start().also { System.setProperty("games.base.url", it) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    protected fun <T> waitFor(done: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findWebView() } }

    /** Starts the game from React Native, lets the resolver open the overlay, and loads the game page as the web view would. */
    protected fun play(id: String): Pair<Activity, WebView> {
        val module = BridgeReactContext(activity).let { context ->
            context.onHostResume(activity)
            activity.getReactInstanceHolder().reactInstanceManager.packages.filterIsInstance<AppReactPackage>().single()
                .createNativeModules(context).filterIsInstance<MCDPGAmaliaGameUIModule>().single()
        }
        module.startGame(JavaOnlyMap.of("id", id, "gigyaUserId", "user-1"))
        val resolver = Robolectric.buildActivity(GameIdResolverActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val overlayIntent = waitFor { shadowOf(resolver).nextStartedActivity }
        // The overlay's loading animations never end: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        val overlay = Robolectric.buildActivity(GameOverlayActivity::class.java, overlayIntent).setup().get()
        val webView = waitFor { overlay.window.decorView.findWebView()?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        return overlay to webView
    }

    /** Posts as the page would, and waits until the app has received it (events are read off the main thread). */
    protected fun WebView.post(event: String) {
        val debug = AmaliaKoinContext.instance.withKoin { get<AmaliaGameWebViewDebugRepository>() }
        fun received() = (debug.data.value as AmaliaGameWebViewDebugState.Ready).data.pgsdkEventsReceived.size
        val before = received()
        (shadowOf(this).getJavascriptInterface("PgsdkEventBridge") as JsPgsdkEventsListener).onPgsdkEvent(event)
        waitFor { (received() > before).takeIf { it } }
    }
}

class PlayGameInOverlayTest : GameInOverlay() {

    @Test
    fun theGamePageStartsWithItsPlayerAndSharesItsScore() {
        val (overlay, webView) = play("word-grid")
        assertEquals("${baseUrl}play/word-grid", shadowOf(webView).lastLoadedUrl)
        val initGame = waitFor { shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.contains("initGame") } }
        assertTrue(initGame, initGame.contains("\"userId\":\"user-1\""))

        webView.post("""{"action":"share","text":"Score 10","config":{"score":"10"}}""")
        val chooser = waitFor { shadowOf(overlay).nextStartedActivity }
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Score 10\n\n${baseUrl}share/word-grid?score=10", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}

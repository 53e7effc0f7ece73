/*
 * Drives React Native's startGame through the app's MCDPGAmaliaGameUIModule and follows the
 * activities it starts. Those are the id resolver, which queries the games server, and then
 * GameOverlayActivity, whose web view loads the game page. Intents are pulled one at a time with
 * Robolectric's nextStartedActivity, and each activity is built from the intent its predecessor
 * started. waitFor idles the main looper between checks because lookups and page loads finish on
 * other threads.
 */
package nl.garnolin.mcdpg.game

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.util.concurrent.TimeUnit
import be.pellatix.advertising.startProcess
import be.pellatix.android.news.mobilehln.R
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.JavaOnlyMap
import com.pritefen.AppReactPackage
import com.pritefen.MainActivity
import navigation.GameOverlayNavigator
import nl.garnolin.mcdpg.amalia.game.GamePageTestSupport.finishPageLoad
import nl.garnolin.mcdpg.amalia.game.GamePageTestSupport.post
import com.pritefen.ComposeTestSupport.runUntil
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.game.ui.rn.bridge.MCDPGAmaliaGameUIModule
import nl.garnolin.mcdpg.overlay.game.ui.GameIdResolverActivity
import nl.garnolin.mcdpg.overlay.game.ui.GameOverlayActivity
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.ads.AdsServer
import stubs.server.games.GamesServer

/** React Native's startGame: the id resolver looks the game up on the games back end, then opens its overlay, which plays the game's page. */
@RunWith(RobolectricTestRunner::class)
class OpenGameByIdTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own MainActivity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Creates the module against the live React context from the AppReactPackage; single() fails
     * if the package or the module is not there exactly once.
     */
    private val module = (activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext).let { context ->
        activity.getReactInstanceHolder().reactInstanceManager.packages.filterIsInstance<AppReactPackage>().single()
            .createNativeModules(context).filterIsInstance<MCDPGAmaliaGameUIModule>().single()
    }

    /**
     * Polls up to 600 times with 50 ms pauses, about 30 seconds, and then fails.
     */
    private fun <T> waitFor(done: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun resolve(id: String): Activity {
        // The base URL is stored in a system property so the load check can rebuild the expected
        // game URL from the same value.
        System.setProperty("games.base.url", GamesServer.start())
        module.startGame(JavaOnlyMap.of("id", id, "gigyaUserId", "user-1"))
        // Takes the intent that MainActivity started; reading it also removes it from
        // Robolectric's list.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(GameIdResolverActivity::class.java, intent).setup().get()
    }

    @Test
    fun aGameStartedFromReactNativeOpensInItsOverlay() {
        val resolver = resolve("kart-race")
        // Becomes non-null once the resolver has found the game and started the overlay.
        val overlay = waitFor { shadowOf(resolver).nextStartedActivity }
        val config = overlay.getParcelableExtra<GameOverlayConfig>(GameOverlayNavigator.ARG_GAME_OVERLAY_CONFIG)!!
        assertEquals("kart-race", config.gameId)
        assertEquals("user-1", config.gigyaUserId)
        assertTrue(config.isLandscape)
        // The resolver finishes itself once it has handed off.
        assertTrue(resolver.isFinishing)

        // the overlay's page loads the game's URL; once loaded (as the web view would tell), the game gets its start
        val page = Robolectric.buildActivity(GameOverlayActivity::class.java, overlay)
        // Registered before setup so it can watch the page's web view as it is created; get()
        // stays null until the load is complete.
        val loaded = finishPageLoad { page.get().window?.peekDecorView() }
        page.setup()
        val webView = waitFor { loaded.get() }
        assertEquals("${System.getProperty("games.base.url")}play/kart-race", shadowOf(webView).lastLoadedUrl)
        // Waits for the script that starts the game, since it is evaluated only after the page
        // load is reported.
        val initGame = waitFor { shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.contains("initGame") } }
        // The whole script is the failure message, so a mismatch shows what the page received.
        assertTrue(initGame, initGame.contains("\"userId\":\"user-1\""))
    }

    @Test
    fun aResolverThatClosesWithinHalfASecondNeverShowsItsSpinnerAfterwards() {
        val resolver = resolve("kart-race")
        waitFor { shadowOf(resolver).nextStartedActivity }
        // Advances the clock by one second, past the half-second after which the spinner would
        // have appeared.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, resolver.findViewById<View>(R.id.loading_indicator)!!.visibility)
    }

    @Test
    fun aPagesRewardAdBreakAsksTheAdsStandInForTheGamesAd() {
        // The request list is static and is shared by every test, so it is emptied first.
        AdsServer.gameAdRequests.clear()
        // the media SDK plays only in the foreground and with its session service, as a device reports and binds them
        bindMediaLibraryServiceAsOnDevice()
        startProcess()
        val resolver = resolve("kart-race")
        val page = Robolectric.buildActivity(GameOverlayActivity::class.java, waitFor { shadowOf(resolver).nextStartedActivity })
        val loaded = finishPageLoad { page.get().window?.peekDecorView() }
        page.setup()
        // Sends the page's reward ad-break message to the overlay's web view.
        post(waitFor { loaded.get() }, """{"action":"startAdBreak","type":"reward"}""")
        // the ad's spinner keeps frames coming; IMA never answers here
        val request = runUntil { AdsServer.gameAdRequests.firstOrNull() }
        assertTrue(request, request.contains("share/kart-race"))
        // the page goes, and its spinner with it, so that no frame is left half done for the next test
        page.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun anUnknownGameClosesTheResolverWithANotFoundDialog() {
        val resolver = resolve("no-such-game")
        // The not-found case ends in a dialog instead of an overlay.
        val dialog = waitFor { ShadowDialog.getLatestDialog() }
        assertTrue(resolver.isFinishing)
        assertEquals("Dit spel is niet meer beschikbaar.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // No overlay was started for the unknown id.
        assertNull(shadowOf(resolver).nextStartedActivity)
    }

    @Test
    fun startGameWithoutAnIdShowsAToastAndOpensNothing() {
        // Without an id, startGame shows a toast and starts no activity at all.
        module.startGame(JavaOnlyMap.of("gigyaUserId", "user-1"))
        assertEquals("Er ging iets mis, probeer het later opnieuw.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

/*
 * Drives the podcast launch chain by hand. Robolectric records started activities and services but
 * does not launch them, so each one an earlier step requests is read from its shadow and started
 * with start or buildService. The first test goes from the React Native module call through
 * PodcastAuthGateActivity and AmaliaAuthGateActivity to the background audio starter and
 * AmaliaOverlayActivity. The second test builds radio and podcast intents straight from
 * MCDPGAudioIntentFactory and checks where each one points.
 */
package nl.garnolin.mcdpg.amalia.audio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import be.pellatix.podcast.reactnative.MCDPGAmaliaPodcastUIModule
import be.pellatix.podcast.reactnative.MCDPGAmaliaPodcastUIPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.JavaOnlyMap
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaAudioPlayerFragment
import nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaBackgroundAudioStarterService
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.auth.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.intent.AmaliaLaunchIntentsActivity
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentStack
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** JS asks MainActivity's podcast UI module for the fullscreen player: auth gate, trampoline, audio starter, then the player. */
@RunWith(RobolectricTestRunner::class)
class PodcastPlayerLaunchTest {

    /**
     * Builds, creates and resumes the activity, then idles the main looper so work it has posted,
     * such as starting the next activity, has run before the caller reads nextStartedActivity.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun jsOpensTheFullscreenPodcastPlayerBehindTheAuthGate() {
        // Bound first, before any activity in the chain starts.
        bindMediaLibraryServiceAsOnDevice()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The module is created from MainActivity's own package list against its current React
        // context, so the activities it starts show up on that activity's shadow.
        val context = activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext
        val module = activity.getReactInstanceHolder().reactInstanceManager.packages
            .filterIsInstance<MCDPGAmaliaPodcastUIPackage>().single().createNativeModules(context).single() as MCDPGAmaliaPodcastUIModule

        // The map carries what a JS call passes: type podcast and id 123.
        module.startFullscreenPodcast(JavaOnlyMap.of("type", "podcast", "id", "123"))
        // Each gate is started with the intent its predecessor recorded; the podcast gate passes
        // on to the generic auth gate.
        val podcastGate = start(PodcastAuthGateActivity::class.java, shadowOf(activity).nextStartedActivity)
        val authGate = start(AmaliaAuthGateActivity::class.java, shadowOf(podcastGate).nextStartedActivity)

        // The app's auth provider asks the paywall service about the podcast; it shows no paywall.
        val starter = LoginTestSupport.waitFor { shadowOf(authGate).nextStartedService }
        assertEquals(AmaliaBackgroundAudioStarterService::class.java.name, starter.component!!.className)
        // Runs the service's onCreate and then onStartCommand with start id 1.
        Robolectric.buildService(AmaliaBackgroundAudioStarterService::class.java, starter).create().startCommand(0, 1)
        // The media source travels serialized in the starter intent, and its id is the one JS
        // passed.
        assertEquals("123", (starter.getSerializableExtra("ARG_MEDIASOURCE") as MyChannelsPodcastMediaSource).id)

        // Once the service has been asked for, the auth gate also starts the overlay activity that
        // hosts the player.
        val player = start(AmaliaOverlayActivity::class.java, shadowOf(authGate).nextStartedActivity)
        assertTrue(player.supportFragmentManager.fragments.single() is AmaliaAudioPlayerFragment)
        // Both gates finish themselves once the chain has moved past them.
        assertTrue(authGate.isFinishing && podcastGate.isFinishing)
    }

    @Test
    fun radioAlwaysPassesTheAuthGateAndAServiceOnlyPodcastStartsNoPlayer() {
        // There is no media binding here: intents are only built, never started.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val factory = AmaliaKoinContext.instance.requireKoin("test").get<MCDPGAudioIntentFactory>()

        // A radio intent goes straight to AmaliaAuthGateActivity, since it takes no requiresAuth
        // flag that could skip the gate.
        val radio = factory.createRadioIntent(activity, "Radio", "https://img.test/radio.png", "https://radio.test/live", serviceOnly = false)
        assertEquals(AmaliaAuthGateActivity::class.java.name, radio.component!!.className)

        // With serviceOnly set and no auth required, the intent targets the trampoline activity
        // rather than any gate.
        val podcast = factory.createPodcastIntent(activity, "123", serviceOnly = true, requiresAuth = false)
        assertEquals(AmaliaLaunchIntentsActivity::class.java.name, podcast.component!!.className)
        // The trampoline's NEXT_INTENTS stack holds just the starter service, so no player
        // activity follows.
        val stack = podcast.getParcelableExtra<AmaliaNextIntentStack>(AmaliaLaunchIntentsActivity.Arg.NEXT_INTENTS)!!
        assertEquals(listOf(AmaliaBackgroundAudioStarterService::class.java.name), stack.values.map { it.intent.component!!.className })
    }
}

/*
 * Builds MainActivity and takes the RNMCDPGAudioStreamEmbed view manager from its
 * MCDPGAmaliaPodcastUIPackage. It then feeds one view two prop updates through updateProperties:
 * the first sets title, thumbnail and stream, the second only a title. The test expects the first
 * title to stay and the button to start AmaliaAuthGateActivity.
 */
package nl.garnolin.mcdpg.amalia.podcast

import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import be.pellatix.podcast.reactnative.MCDPGAmaliaPodcastUIPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import nl.garnolin.mcdpg.amalia.auth.view.AmaliaAuthGateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** React Native's audio-stream embed, from MainActivity's podcast package: its button opens the radio player through the auth gate. */
@RunWith(RobolectricTestRunner::class)
class AudioStreamEmbedTest {

    @Test
    fun theEmbedOpensItsStreamAndKeepsItWhenAPropHasNoStream() {
        useTheAudioStandIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The React context already created by the activity's instance manager is needed to build
        // the view managers.
        val context = activity.getReactInstanceHolder().reactInstanceManager.currentReactContext as ReactApplicationContext
        @Suppress("UNCHECKED_CAST")
        val manager = activity.getReactInstanceHolder().reactInstanceManager.packages
            .filterIsInstance<MCDPGAmaliaPodcastUIPackage>().single().createViewManagers(context)
            .single { it.name == "RNMCDPGAudioStreamEmbed" } as ViewManager<ViewGroup, *>
        // Tag 1, with null props, state and JS responder, creates the bare view before any prop
        // arrives.
        val view = manager.createView(1, ThemedReactContext(context, activity), null, null, null)
        // Wraps alternating key and value arguments in a map under the data prop, as both updates
        // below pass them.
        fun data(vararg pairs: Any) = ReactStylesDiffMap(JavaOnlyMap.of("data", JavaOnlyMap.of(*pairs)))

        manager.updateProperties(view, data("title", "Radio Live", "thumbnail", "https://img.test/r.png", "stream", "https://radio.test/live"))
        // Lets the first update's posted work finish before the second update arrives.
        shadowOf(Looper.getMainLooper()).idle()
        manager.updateProperties(view, data("title", "Zonder stream"))
        shadowOf(Looper.getMainLooper()).idle()
        // Child 1 is the title text. The update without a stream leaves the earlier title in
        // place.
        assertEquals("Radio Live", (view.getChildAt(1) as TextView).text)

        (view.getChildAt(0) as Button).performClick()
        // The click must launch the auth gate, read from the activity's recorded started intents.
        assertEquals(AmaliaAuthGateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

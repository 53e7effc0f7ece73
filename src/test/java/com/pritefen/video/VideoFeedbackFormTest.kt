/*
 * Checks the video home's feedback path. It navigates to the video tab twice, and the second visit
 * shows a feedback dialog. A click on "Feedback geven" in the home starts
 * VideoDestinationFeedbackActivity. The intent Robolectric recorded builds the form activity,
 * whose category must be "video" and whose first button finishes it.
 */
package com.pritefen.video

import android.widget.Button
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.find
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import java.util.concurrent.TimeUnit
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import nl.garnolin.mcdpg.amalia.audio.useTheAudioStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The video home asks for feedback on its second visit, and its feedback button opens the app's feedback form (a fresh app: see VideoTabTest). */
@RunWith(RobolectricTestRunner::class)
class VideoFeedbackFormTest {
    /**
     * Depth-first: a Button is returned alone, a ViewGroup yields the buttons of all its children
     * in order, and any other view yields none.
     */
    private fun View.buttons(): List<Button> =
        if (this is Button) listOf(this) else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).buttons() } }.orEmpty()

    @Test
    fun theHomesFeedbackButtonOpensTheVideoFormAndClosingItEndsIt() {
        // The same call TabBarTest makes, placed before the activity is built.
        useTheAudioStandIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.video_tab)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // the second visit of the video home asks for feedback in a dialog
        find({ shown(activity, R.id.nav_host_fragment_activity_main) }, "Feedback geven")
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.video_tab)
        // Searches the first child of the dialog's content view for the "Feedback" text.
        find({ ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) }, "Feedback")
        click({ shown(activity, R.id.nav_host_fragment_activity_main) }, "Feedback geven")
        // nextStartedActivity returns the intent of an activity start that Robolectric recorded
        // instead of launching it.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoDestinationFeedbackActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(VideoDestinationFeedbackActivity::class.java, intent).setup().get()
        assertEquals("video", form.feedback.category)
        // The close button is the first Button under fragmentContainer. waitFor polls up to 30
        // times until that container and a button in it exist.
        val close = waitFor(30) { form.findViewById<View>(R.id.fragmentContainer)?.buttons()?.firstOrNull() }
        close.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // isFinishing turns true once finish has been called, after the looper has run the click's
        // work.
        assertTrue(form.isFinishing)
    }
}

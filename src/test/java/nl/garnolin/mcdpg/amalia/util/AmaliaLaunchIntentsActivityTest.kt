/*
 * Builds an AmaliaNextIntentStack holding a service intent and then a view intent, and launches
 * AmaliaLaunchIntentsActivity with it through newIntent. After create() alone, the test checks
 * that the service was started, the page was opened and the activity is finishing. Each entry is
 * started according to its AmaliaNextIntentType.
 */
package nl.garnolin.mcdpg.amalia.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import nl.garnolin.mcdpg.amalia.util.intent.AmaliaLaunchIntentsActivity
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntent
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmaliaLaunchIntentsActivityTest {

    @Test
    fun startsEachQueuedIntentThenFinishes() {
        val context: Context = RuntimeEnvironment.getApplication()
        val page = Uri.parse("https://example.org/podcast")
        // Only the component is compared later, through the start the shadow records.
        val service = ComponentName(context, "nl.garnolin.mcdpg.amalia.AudioService")
        val stack = AmaliaNextIntentStack(listOf(
            AmaliaNextIntent(AmaliaNextIntentType.Service, Intent().setComponent(service)),
            AmaliaNextIntent(AmaliaNextIntentType.Activity, Intent(Intent.ACTION_VIEW, page)),
        ))
        // Only create() is run, so the starts and the finish must all happen during onCreate.
        val activity = Robolectric.buildActivity(AmaliaLaunchIntentsActivity::class.java, AmaliaLaunchIntentsActivity.newIntent(context, stack)).create().get()

        // The service entry and the activity entry are each read back from their own recorded
        // queue.
        assertEquals(service, shadowOf(activity).nextStartedService.component)
        assertEquals(page, shadowOf(activity).nextStartedActivity.data)
        // isFinishing shows that finish() was called once the stack had been handled.
        assertTrue(activity.isFinishing)
    }
}

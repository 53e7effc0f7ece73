/*
 * Drives the video overlay view models from a shared VideoState and checks what they render in a
 * Robolectric activity. The countdown test changes timeUntilFinished and isPlaying on the state,
 * then idles the main looper so the composition redraws from the new values. The mute test
 * registers a listener with onMuteRequested and clicks the tagged button twice through its
 * semantics action. It then checks the requests the listener received and the final isMuted value.
 */
package banner.viewmodel

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.VideoCondition
import launch.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import videoplayer.VideoState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoOverlaysTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * One VideoState per test instance, shared by the view model under test and the test code that
     * changes or reads it.
     */
    private val state = VideoState()

    private fun show(viewModel: BaseViewModel) {
        activity.setContent { viewModel.ComposedView(Modifier) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun countdownShowsTheTimeLeftWhileOneOfItsVisibilityConditionsHolds() {
        // 65,000 ms would read 01:05, minutes and seconds, but it must not show: the countdown's
        // only visibility condition is playing, and isPlaying is still false.
        state.timeUntilFinished.value = 65_000
        show(VideoCountdownModel(NativeAdModel.VideoCountdown(visibilityConditions = listOf(VideoCondition.playing)), state))
        assertFalse(Screen.texts(activity).contains("01:05"))

        state.isPlaying.value = true
        // Once isPlaying is true the playing condition holds, so after idling, 9,000 ms is shown
        // as 00:09.
        state.timeUntilFinished.value = 9_000
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("00:09"))
    }

    @Test
    fun muteButtonTogglesTheSoundOfTheAd() {
        val requested = mutableListOf<Boolean>()
        state.onMuteRequested { requested += it }
        show(VideoMuteViewModel(NativeAdModel.VideoMute(), state, "mute"))

        // Locates the node tagged "mute" as NativeAdTest does, invokes its OnClick and idles the
        // looper so the request reaches the listener.
        fun click() {
            fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
            root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .first { it.config.getOrNull(SemanticsProperties.TestTag) == "mute" }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        click()
        click()
        // The first click requests true and the second false, and isMuted is false after both.
        assertEquals(listOf(true, false), requested)
        assertFalse(state.isMuted.value)
    }
}

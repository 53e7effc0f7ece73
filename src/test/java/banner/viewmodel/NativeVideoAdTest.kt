package banner.viewmodel

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.base.BannerResponse.BannerEvent
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.video.ima.ImaManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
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
class NativeVideoAdTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun videoAdShowsItsImaManagerAndRequestsThePreRollOverTheContent() {
        val events = mutableListOf<BannerEvent>()
        val state = VideoState()
        val vast = javaClass.getResource("/ima/preroll.xml")!!.readText()
        val viewModel = VideoViewModel(NativeAdModel.Video(), { events += it }, state, vast, true, true, activity.lifecycle)
        activity.setContent { viewModel.ComposedView(Modifier) }
        shadowOf(Looper.getMainLooper()).idle()

        val manager = state.imaManager.value
        assertNotNull(manager)
        fun find(view: View): ImaManager? = view as? ImaManager
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        assertSame(manager, find(activity.window.decorView))
        // The pre-roll went to the IMA loader once; content stays shown until IMA asks to pause it.
        val requested = ImaManager::class.java.getDeclaredField("adsRequested").apply { isAccessible = true }
        assertTrue(requested.getBoolean(manager))
        assertTrue(state.contentVisible().value)
    }
}

/*
 * Renders banner view models in a Robolectric ComponentActivity through Compose and inspects what
 * they draw. One test builds a ColumnViewModel whose lambda yields a TextViewModel and a
 * ButtonViewModel, each paired with its model. It reads the visible texts through Screen.texts,
 * then fires the button's click action, found by its test tag. The other test decodes inline SVG
 * text with asPainter and waits for Coil's painter to succeed before it checks the size.
 */
package banner.viewmodel

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import banner.R
import be.pellatix.advertising.waitUntil
import coil.compose.AsyncImagePainter
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import launch.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAdTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun show(viewModel: BaseViewModel) {
        activity.setContent { viewModel.ComposedView(Modifier) }
        // Idling the main looper lets composition and layout run before the test reads texts or
        // semantics.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the first semantics node whose TestTag equals tag; first throws when nothing matches,
     * which fails the test.
     */
    private fun node(tag: String): SemanticsNode {
        // Searches the view tree depth first from the given view and returns the first
        // ViewRootForTest, the Compose host that owns the semantics tree.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // mergingEnabled = false keeps the button's own node, with its tag, instead of merging it
        // into an ancestor.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    }

    @Test
    fun templateColumnDrawsItsLabelAndItsButtonRunsTheClick() {
        var clicked = false
        show(ColumnViewModel(NativeAdModel.Column()) {
            listOf(
                TextViewModel(NativeAdModel.Label(), "Spring sale") to NativeAdModel.Label(),
                ButtonViewModel(NativeAdModel.Button(), "Buy now", { clicked = true }, testTag = "cta") to NativeAdModel.Button(),
            )
        })
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains("Spring sale") && texts.contains("Buy now"))

        // Invokes the OnClick semantics action directly, then idles the looper so the lambda
        // handed to ButtonViewModel has run before clicked is checked.
        node("cta").config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(clicked)
    }

    @Test
    fun muteIconsSvgTextIsDecodedIntoTheIconItDraws() {
        var icon: Painter? = null
        activity.setContent {
            icon = """<svg xmlns="http://www.w3.org/2000/svg" width="24" height="24"><path d="M3 9v6h4l5 5V4z"/></svg>""".asPainter(R.drawable.mute_icon)
        }
        // Coil decodes asynchronously, so the painter's state is polled until it is Success;
        // waitUntil fails the test after 10 s.
        waitUntil { (icon as AsyncImagePainter).state is AsyncImagePainter.State.Success }
        // The inline SVG declares a width of 24, which the test expects as the painter's intrinsic
        // width.
        assertEquals(24f, icon!!.intrinsicSize.width)
    }
}

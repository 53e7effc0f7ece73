package com.pritefen

import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.util.concurrent.TimeUnit
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Test helpers for the app's Compose screens: Robolectric draws no frames, so a look does what a frame does first. */
@OptIn(ExperimentalComposeUiApi::class)
object ComposeTestSupport {
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The view of the fragment that the nav host [host] of [activity] shows. */
    fun shown(activity: FragmentActivity, host: Int): View? =
        (activity.supportFragmentManager.findFragmentById(host) as NavHostFragment).childFragmentManager.primaryNavigationFragment?.view

    /** The unmerged semantics nodes of the ComposeView [view] (or a dialog's compose view), after the clock ran to the next frame and the page was laid out. */
    fun nodes(view: View): List<SemanticsNode> {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        // none yet while the screen is not shown or its ComposeView has not made its compose root
        val root = (view as? AbstractComposeView)?.getChildAt(0) as? RootForTest ?: return emptyList()
        root.measureAndLayoutForTest()
        return root.semanticsOwner.unmergedRootSemanticsNode.all()
    }

    fun SemanticsNode.shows(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)

    /** The node that shows [text] in the ComposeView that [view] gives, once it shows (pages load over HTTP: a minute). */
    fun find(view: () -> View?, text: String): SemanticsNode = waitFor(60) { view()?.let(::nodes)?.firstOrNull { it.shows(text) } }

    /** Waits until no node of [view] shows [text]. */
    fun gone(view: () -> View?, text: String) = waitFor(60) { view()?.let(::nodes)?.none { it.shows(text) }?.takeIf { it } }

    /** Taps the node that shows [text] (or the nearest of its parents that takes a tap). */
    fun click(view: () -> View?, text: String) {
        var node: SemanticsNode? = find(view, text)
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * Runs the main looper's tasks one by one (its clock following them) until [done] gives a value; a minute at most.
     * A screen that plays or animates for ever (a playing overlay, the success screen's confetti) never lets the looper idle.
     */
    fun <T> runUntil(done: () -> T?): T {
        val end = System.nanoTime() + 60_000_000_000
        val looper = shadowOf(Looper.getMainLooper())
        while (System.nanoTime() < end) {
            repeat(200) { if (!looper.isIdle || looper.nextScheduledTaskTime.toMillis() > 0) looper.runOneTask() }
            done()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }
}

/*
 * Checks the account pages behind the profile menu in one activity run, with the session marked
 * logged in. The menu's "Mijn account" entry opens a WebView whose JavaScript interface receives
 * page messages. An account-removed message ends the session, and a close-window message returns
 * to the menu. The menu's own logout button then opens a Compose dialog, whose confirm button is
 * found through its semantics tree and clicked directly. The test expects the news tab and a
 * logged-out session. Each outcome is polled with waitFor until its lambda yields a non-null
 * value.
 */
package com.pritefen.profilemenu

import account.UserSession
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.pritefen.ComposeTestSupport.all
import com.pritefen.ComposeTestSupport.shows
import org.robolectric.shadows.ShadowDialog
import android.webkit.WebView
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.shown
import com.pritefen.MainActivity
import com.pritefen.mijnomgeving.MijnOmgevingFragment
import net.pellatix.pipoidcsdk.LoginTestSupport
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough that the menu's logout button is laid out without scrolling
class MijnOmgevingTest {

    @Test
    fun myAccountOpensTheAccountPageWhoseMessagesLogOutAndCloseItAndTheMenusLogoutAsksFirst() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserSession.setLoggedIn(true)
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        nav.navigate(R.id.user_profile)
        val view = { shown(activity, R.id.nav_host_fragment_activity_main) }
        click(view, "Mijn account")
        // The WebView is taken only once its Robolectric shadow records a loaded URL, so the
        // assertion below never reads a view that has not loaded yet.
        val webView = waitFor { view()?.findViewById<WebView>(R.id.webView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals("https://account.news.example/mijn-omgeving?darkmode=false", shadowOf(webView).lastLoadedUrl)
        // The shadow keeps the objects registered as JavaScript interfaces, so the test can call
        // the fragment's receiver with the same JSON strings the page would post.
        val page = shadowOf(webView).getJavascriptInterface("MijnOmgevingMessageReceiver") as MijnOmgevingFragment.JsMessageReceiver
        page.postMessage("""{"mijn-omgeving-action":"account-removed"}""")
        // true.takeIf yields null while the session is still logged in, so waitFor keeps polling
        // until the flag clears.
        waitFor { true.takeIf { !UserSession.isLoggedIn() } }
        page.postMessage("""{"mijn-omgeving-action":"close-window"}""")
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.user_profile } }

        // The menu's own logout: its button asks first, and the confirmed logout closes the menu.
        UserSession.setLoggedIn(true)
        click(view, "Afmelden")
        // The dialog's content lives in its own window, outside the navigation host, so
        // composeRoots searches the latest dialog's decor view for its first Compose root.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::composeRoots)?.firstOrNull() }
        // Measures and lays out the dialog so its semantics tree is complete before it is
        // searched.
        dialog.measureAndLayoutForTest()
        var confirm: SemanticsNode? = dialog.semanticsOwner.unmergedRootSemanticsNode.all().first { it.shows("AFMELDEN") }
        // The node showing "AFMELDEN" need not carry the click action itself, for example a label
        // inside a button. Walking up its parents reaches the nearest ancestor with OnClick, and
        // the !! fails the test if the walk runs past the root.
        while (SemanticsActions.OnClick !in confirm!!.config) confirm = confirm.parent
        confirm.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.news_tab && !UserSession.isLoggedIn() } }
    }

    /**
     * Depth-first search: a view that is itself a RootForTest is returned alone, without looking
     * into its children. A ViewGroup contributes the roots of all its children in order, and any
     * other view gives an empty list.
     */
    private fun composeRoots(view: View): List<RootForTest> =
        (view as? RootForTest)?.let { listOf(it) } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } }.orEmpty()
}

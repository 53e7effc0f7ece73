package com.pritefen.region

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainActivity
import com.pritefen.db.AppDatabase
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import region.RegionRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class RegionSelectionTest {

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Taps the shown screen's node whose text is [text], once it shows. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun MainActivity.tap(text: String) = LoginTestSupport.waitFor {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val root = (host.childFragmentManager.primaryNavigationFragment?.view as? ComposeView)?.getChildAt(0) as? RootForTest
        // Compose lays out a lazy list's new rows when the window draws, which Robolectric doesn't: lay out as a frame would.
        root?.measureAndLayoutForTest()
        root?.semanticsOwner?.rootSemanticsNode?.all()?.firstOrNull { node ->
            SemanticsProperties.Text in node.config && node.config[SemanticsProperties.Text].any { it.text == text }
        }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun aRegionChosenInThePickerOpenedFromTheOnboardingIsStored() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigate(R.id.on_boarding_region)
        main.tap("Kies je regio")
        main.tap("Gent")
        val regions = RegionRepositoryImpl(AppDatabase.getInstance(main).dao())
        assertEquals("gent", LoginTestSupport.waitFor { runBlocking { regions.getSelectedRegion() } }.key)
    }
}

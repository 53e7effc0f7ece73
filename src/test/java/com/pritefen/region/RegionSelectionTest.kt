/*
 * Checks the region picker reached from the onboarding destination. Choosing "Gent" stores the
 * region in the app database, where RegionRepositoryImpl reads it back. In the second test, a
 * stored region makes MainActivity report a selection, adds the regional teaser to the news
 * section and sets the status bar to the region colour.
 */
package com.pritefen.region

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport
import com.pritefen.MainActivity
import com.pritefen.db.AppDatabase
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import region.RegionRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class RegionSelectionTest {

    /**
     * Resolves the view shown by the navigation host anew on every lookup, so clicks keep
     * following the screen after navigation changes it.
     */
    private fun MainActivity.tap(text: String) = ComposeTestSupport.click({ ComposeTestSupport.shown(this, R.id.nav_host_fragment_activity_main) }, text)

    @Test
    fun aRegionChosenInThePickerOpenedFromTheOnboardingIsStored() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).navigate(R.id.on_boarding_region)
        main.tap("Kies je regio")
        main.tap("Gent")
        val regions = RegionRepositoryImpl(AppDatabase.getInstance(main).dao())
        // getSelectedRegion suspends, so runBlocking wraps it. waitFor polls until it returns a
        // region rather than null, since the choice may not be stored right after the tap.
        assertEquals("gent", LoginTestSupport.waitFor { runBlocking { regions.getSelectedRegion() } }.key)
    }

    @Test
    fun aPickedRegionGivesTheSectionsItsPromotionAndTheScreensTheRegionsColour() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment_activity_main)
        nav.navigate(R.id.on_boarding_region)
        main.tap("Kies je regio")
        main.tap("Gent")
        // Waits until picking the region has brought navigation back to the onboarding destination
        // before the section is opened.
        LoginTestSupport.waitFor { nav.currentDestination?.id?.takeIf { it == R.id.on_boarding_region } }
        assertTrue(main.hasRegionSelected())
        nav.navigate(R.id.section_screen, bundleOf("key" to "nieuws", "title" to "Nieuws"))
        // Child 1 of the section's root view holds the feed content searched for the regional
        // teaser, the same child that openSection in SectionFeedTest returns.
        ComposeTestSupport.find({ (ComposeTestSupport.shown(main, R.id.nav_host_fragment_activity_main) as? android.view.ViewGroup)?.getChildAt(1) }, "Nieuwe fietsstraat aan de Coupure")
        assertEquals(main.getColor(R.color.region_world_notification_bar_color), main.window.statusBarColor)
    }
}

package com.pritefen.region

import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ComposeTestSupport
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

    private fun MainActivity.tap(text: String) = ComposeTestSupport.click({ ComposeTestSupport.shown(this, R.id.nav_host_fragment_activity_main) }, text)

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

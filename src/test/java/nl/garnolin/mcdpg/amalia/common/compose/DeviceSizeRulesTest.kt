/*
 * Checks two sizing calculators. AmaliaDeviceSizeCalculator gets Configuration values built by
 * config() for portrait and landscape screens. ScreenSizeCategoryCalculator gets a positive and a
 * negative width.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import android.content.res.Configuration
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalArgumentException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceSizeRulesTest {

    /**
     * Only width, height and orientation are set on a fresh Configuration; every other field keeps
     * its default.
     */
    private fun config(width: Int, height: Int, orientation: Int) = Configuration().apply {
        screenWidthDp = width
        screenHeightDp = height
        this.orientation = orientation
    }

    @Test
    fun portraitMeasuresTheShortSideAndLandscapeTheLongSide() {
        // Worked pair: 412 × 915 in portrait gives Small, while 800 × 412 in landscape gives
        // Large, though both screens share the 412 dp side.
        assertEquals(AmaliaDeviceSize.Small, AmaliaDeviceSizeCalculator.compute(config(412, 915, Configuration.ORIENTATION_PORTRAIT)))
        assertEquals(AmaliaDeviceSize.Large, AmaliaDeviceSizeCalculator.compute(config(800, 412, Configuration.ORIENTATION_LANDSCAPE)))
        assertEquals(AmaliaDeviceSize.ExtraLarge, AmaliaDeviceSizeCalculator.compute(config(1280, 800, Configuration.ORIENTATION_LANDSCAPE)))
    }

    /**
     * The test passes once AmaliaIllegalArgumentException escapes; 500 dp is checked for Medium
     * before the negative width is tried.
     */
    @Test(expected = AmaliaIllegalArgumentException::class)
    fun screenSizeCategoryRejectsNegativeWidths() {
        assertEquals(ScreenSizeCategory.Medium, ScreenSizeCategoryCalculator().calculate(500.dp))
        ScreenSizeCategoryCalculator().calculate((-1).dp)
    }
}

/*
 * Works out the device's screen size category and its tablet-dependent dialog and content
 * dimensions. The category reads the orientation from the context and the screen size from
 * hardware info, picks one side as the width, and passes it to ScreenSizeCategoryCalculator. The
 * dimension getters pass the cached tablet flag to ScreenSizeDimensionCalculator.
 */
package nl.garnolin.mcdpg.amalia.compose.screensize

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo

class ScreenSizeDimensionProvider(
    private val context: Context,
    private val hardwareInfo: HardwareInfo,
    private val screenSizeCategoryCalculator: ScreenSizeCategoryCalculator,
    private val dimensionCalculator: ScreenSizeDimensionCalculator,
) {

    /**
     * Computed once on first read and then cached, so a later rotation does not change the
     * category this instance reports.
     */
    val currentScreenSize by lazy { calculateScreenSizeCategory(context) }

    val isTablet by lazy { hardwareInfo.isTabletSize }

    private fun calculateScreenSizeCategory(context: Context): ScreenSizeCategory {
        val orientation = context.resources.configuration.orientation
        val screenWidth = hardwareInfo.getScreenSizeDp().width.dp
        val screenHeight = hardwareInfo.getScreenSizeDp().height.dp
        // Landscape uses the longer side and any other orientation the shorter one. For example,
        // 400 by 800 dp gives 800 dp (Large) in landscape and 400 dp (Small) otherwise.
        val widthDp = when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> max(screenWidth, screenHeight)
            else -> min(screenWidth, screenHeight)
        }
        return screenSizeCategoryCalculator.calculate(widthDp)
    }

    fun getDialogSize(): Float = dimensionCalculator.getDialogSize(isTablet)

    fun getDialogCornerSize(): Int = dimensionCalculator.getDialogCornerSize(isTablet)

    fun getContentWidth() = dimensionCalculator.getContentWidth(isTablet)
}

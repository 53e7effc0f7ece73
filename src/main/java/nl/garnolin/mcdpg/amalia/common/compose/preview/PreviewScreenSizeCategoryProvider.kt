/*
 * Lets previews read a screen size category through LocalScreenSizeCategory, computed from the
 * current configuration. The two screen dimensions are sorted so width is always the larger.
 * Landscape classifies the longer side, and every other orientation classifies the shorter one.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator

/**
 * Provide a Composable access to [ScreenSizeCategory] while in preview mode.
 * @param content is the [Composable] content.
 */
@Composable fun PreviewScreenSizeCategoryProvider(content: @Composable () -> Unit) {
    // remember keeps one calculator across recompositions.
    val calculator = remember { ScreenSizeCategoryCalculator() }
    val configuration = LocalConfiguration.current
    // Sorting ignores which side the configuration reports as width: 400x800 and 800x400 both give
    // width 800 and height 400.
    val screenWidth = max(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
    val screenHeight = min(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
    // A portrait 400x800 configuration is classified by 400 dp, and a landscape one by 800 dp.
    val category = when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> calculator.calculate(screenWidth)
        else -> calculator.calculate(screenHeight)
    }
    CompositionLocalProvider(LocalScreenSizeCategory provides category) {
        content()
    }
}

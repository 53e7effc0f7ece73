package nl.garnolin.mcdpg.amalia.common.compose.device

import android.content.res.Configuration
import kotlin.math.max
import kotlin.math.min

/**
 * Calculates the [AmaliaDeviceSize] the given [Configuration] should currently yield.
 */
object AmaliaDeviceSizeCalculator {

    // All device sizes ordered from high to low
    private val sizes = AmaliaDeviceSize.entries.sortedByDescending { it.breakpointPx }

    fun compute(configuration: Configuration): AmaliaDeviceSize {
        // Undefined or square orientation is handled as portrait.
        val portrait = configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

        val screenMaxDimensionDp = max(configuration.screenWidthDp, configuration.screenHeightDp)
        val screenMinDimensionDp = min(configuration.screenWidthDp, configuration.screenHeightDp)

        // If the current screen ([configuration]) is displaying in portrait, then the 'small' side
        // of the screen should be used. If it's landscape, the largest side of the screen should be
        // used.
        val breakpointToUse = if (portrait) screenMinDimensionDp else screenMaxDimensionDp

        // Sizes run from largest breakpoint down, so the first match wins: 412dp portrait gives
        // Small, 800dp landscape gives Large. Values below zero fall back to Small.
        return sizes.firstOrNull { breakpointToUse >= it.breakpointPx } ?: AmaliaDeviceSize.Small
    }
}

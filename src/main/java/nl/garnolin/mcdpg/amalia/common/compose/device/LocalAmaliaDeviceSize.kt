package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

/**
 * Local properties object that provides an [AmaliaDeviceSize] that's passed in to deeper composable
 * functions. It is provided by [AmaliaDeviceSizeProvider].
 */
internal val LocalAmaliaDeviceSize: ProvidableCompositionLocal<AmaliaDeviceSize> =
    staticCompositionLocalOf {
        // There is no default size, so a read without an enclosing AmaliaDeviceSizeProvider
        // throws.
        throw AmaliaIllegalStateException("CompositionLocal LocalAmaliaDeviceSize not present - should be provided during root setup")
    }

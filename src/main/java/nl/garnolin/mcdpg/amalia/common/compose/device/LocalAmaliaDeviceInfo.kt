/*
 * Holds the AmaliaDeviceInfo that AmaliaDeviceInfoProvider supplies to the composables below it.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

/** CompositionLocal containing the current [AmaliaDeviceInfo]. */
internal val LocalAmaliaDeviceInfo: ProvidableCompositionLocal<AmaliaDeviceInfo> = staticCompositionLocalOf {
    // Reading this without an enclosing provider throws instead of falling back to a guessed
    // default.
    throw AmaliaIllegalStateException("LocalAmaliaDeviceInfo not provided")
}

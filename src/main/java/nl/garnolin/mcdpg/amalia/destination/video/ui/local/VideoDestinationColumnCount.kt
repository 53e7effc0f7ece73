/*
 * Maps the device size from LocalAmaliaDeviceSize to a grid column count and provides that count
 * to content through a static composition local. Any composable below
 * VideoDestinationColumnCountProvider can then read it.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * There is no usable default, so reading this local outside VideoDestinationColumnCountProvider
 * throws AmaliaIllegalStateException.
 */
internal val LocalVideoDestinationColumnCount: ProvidableCompositionLocal<Int> = staticCompositionLocalOf {
    throw AmaliaIllegalStateException("LocalVideoDestinationColumnCount not provided.")
}

@Composable
internal fun VideoDestinationColumnCountProvider(content: @Composable () -> Unit) {
    val deviceSize = LocalAmaliaDeviceSize.current
    // Small and Medium both use one column, Large uses two and ExtraLarge uses three. Because the
    // when has no else branch, any new size must be mapped here.
    val columnCount = when (deviceSize) {
        AmaliaDeviceSize.Small -> 1
        AmaliaDeviceSize.Medium -> 1
        AmaliaDeviceSize.Large -> 2
        AmaliaDeviceSize.ExtraLarge -> 3
    }
    CompositionLocalProvider(
        LocalVideoDestinationColumnCount provides columnCount,
        content = { content() }
    )
}

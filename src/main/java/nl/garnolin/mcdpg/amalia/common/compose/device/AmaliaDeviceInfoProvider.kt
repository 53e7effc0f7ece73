/*
 * Turns the current configuration into an orientation and a tablet flag and exposes them to
 * content via LocalAmaliaDeviceInfo.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration

@Composable
internal fun AmaliaDeviceInfoProvider(
    content: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Anything that is not landscape, including square or undefined, counts as portrait.
    val orientation: AmaliaDeviceOrientation = when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> AmaliaDeviceOrientation.Landscape
        else -> AmaliaDeviceOrientation.Portrait
    }
    // This uses the current width, so a landscape phone 700dp wide counts as a tablet.
    val tablet = configuration.screenWidthDp >= 600

    val deviceInfo = AmaliaDeviceInfo(orientation, tablet)

    CompositionLocalProvider(
        LocalAmaliaDeviceInfo provides deviceInfo,
        content = content,
    )
}

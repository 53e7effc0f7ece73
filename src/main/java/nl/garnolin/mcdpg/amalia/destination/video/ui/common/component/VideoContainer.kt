/*
 * Centres video content horizontally in a full-width row and gives it a 16:9 box whose width comes
 * from the composition's device info: phones use the whole width, tablets a narrower share.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo

@Composable
internal fun VideoContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val deviceInfo = LocalAmaliaDeviceInfo.current

    // Branch order matters: the first branch takes tablets in any orientation but Landscape, so
    // the second only catches landscape tablets; e.g. 1000dp wide in landscape gives a 600dp by
    // 337.5dp box.
    val widthFraction = when {
        deviceInfo.isTablet && deviceInfo.orientation != AmaliaDeviceOrientation.Landscape -> 0.8f
        deviceInfo.isTablet -> 0.6f
        else -> 1f
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .aspectRatio(16f / 9f)
        ) {
            content()
        }
    }
}

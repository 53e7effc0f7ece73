/*
 * Supplies skeleton defaults for the video grid list; the two count functions are composable
 * because they read composition locals and must be called during composition.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount

internal object VideoGridListSkeletonDefaults {
    val defaultPadding = PaddingValues(horizontal = 10.dp)

    @Composable
    fun defaultColumnCount(): Int {
        return LocalVideoDestinationColumnCount.current
    }

    @Composable
    fun defaultItemCount(): Int {
        return when {
            // Tablets get 9 items, and all other devices get 3.
            LocalAmaliaDeviceInfo.current.isTablet -> 9
            else -> 3
        }
    }
}

package nl.garnolin.mcdpg.amalia.common.compose.px

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

object DpPxUtil {
    /**
     * Converts [px] to dp with the density of the composition.
     */
    @Composable
    fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }
}

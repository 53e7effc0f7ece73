package units

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Density-independent pixels for the design tokens. */
object DpUnits {
    fun dp(value: Float): Dp = value.dp
}

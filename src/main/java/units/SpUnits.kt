package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Scale-independent pixels for the design tokens' font sizes. */
object SpUnits {
    fun sp(value: Double): TextUnit = value.sp
}

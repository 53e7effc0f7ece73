/*
 * Wraps Compose's Layout with CustomBoxMeasurePolicy, stacking children at the origin with the
 * height taken from the first child.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

@Composable fun CustomBox(
        modifier: Modifier = Modifier, content: @Composable () -> Unit
                         ) = androidx.compose.ui.layout.Layout(content, modifier, measurePolicy)

val measurePolicy: MeasurePolicy
    get() = CustomBoxMeasurePolicy

/*
 * Measures children in list order, keeping each Placeable, then places them all in the layout's
 * placement block through layoutChildren. The first measured height becomes the layout height and
 * the maximum height allowed for every later child.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal object CustomBoxMeasurePolicy : androidx.compose.ui.layout.MeasurePolicy {
    private fun layoutChildren(
            placeables: List<androidx.compose.ui.layout.Placeable>,
            placementScope: androidx.compose.ui.layout.Placeable.PlacementScope
                              ) {
        for (i in 0..placeables.size - 1) {
            placeables[i].let {
                // At offset 0 every child lands in the start corner, and later children are drawn
                // over earlier ones.
                with(placementScope) { it.placeRelative(0, 0) }
            }
        }
    }

    override fun MeasureScope.measure(
            measurables: List<Measurable>, constraints: Constraints
                                     ): MeasureResult {
        // The first child decides the box height; the others are capped to it
        var boxHeight = 0
        val placeables = ArrayList<Placeable>(measurables.size)
        for (i in 0..measurables.size - 1) {
            if (i == 0) {
                val placeable = measurables[i].measure(constraints)
                boxHeight = placeable.height
                placeables.add(placeable)
            }
            else {
                // For example, if the first child measures 48px tall, a later child that would
                // take 100px gets at most 48px.
                val placeable = measurables[i].measure(
                        constraints.copy(maxHeight = boxHeight)
                                                      )
                placeables.add(placeable)
            }
        }
        // Width is always the incoming maxWidth whatever the children measure. Height is the first
        // child's height, or 0 when there are no children.
        return layout(
                width = constraints.maxWidth,
                height = boxHeight
                     ) {
            layoutChildren(placeables, this)
        }
    }
}

package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton as commonSkeleton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.localThemeData

/**
 * composed lets each call site read the theme's skeleton colors; showAsSkeleton has no default, so
 * every caller must decide it.
 */
fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    showAsSkeleton: Boolean,
    modifier: Modifier = Modifier
): Modifier = composed {
    val colors = localThemeData.current.skeleton.colors
    // Remembering the lambda keyed on modifier keeps one instance across recompositions until
    // modifier changes.
    commonSkeleton(
        shape,
        colors.background,
        colors.highlight,
        showAsSkeleton,
        // The extra modifier is applied on top of the skeleton placeholder
        remember<Modifier.() -> Modifier>(modifier) { { then(modifier) } }
    )
}

package nl.garnolin.mcdpg.amalia.common.compose.skeleton

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Adds a skeleton placeholder effect to any composable and clears its semantics while visible
 *
 * @param shape The shape of the placeholder, defaults to a rounded corner shape
 * @param backgroundColor The solid background color of the placeholder
 * @param highlightColor The highlight color of the placeholder
 * @param isVisible A flag to show or hide the skeleton effect
 * @param conditionalModification An optional lambda to further modify the modifier
 */
public fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    backgroundColor: Color,
    highlightColor: Color,
    isVisible: Boolean,
    conditionalModification: (Modifier.() -> Modifier)? = null
): Modifier =
    if (isVisible) {
        // isVisible is always true in this branch.
        val skeletonModifier = placeholder(
            visible = isVisible,
            color = backgroundColor,
            shape = shape,
            highlight = PlaceholderHighlight.shimmer(highlightColor = highlightColor),
        )
        // The caller's lambda runs only while visible, on top of the placeholder; null leaves it
        // unchanged.
        val modificationsForVisibleSkeleton = conditionalModification?.invoke(skeletonModifier) ?: skeletonModifier
        // Cleared last so semantics added by conditionalModification are also hidden from
        // accessibility services.
        modificationsForVisibleSkeleton.clearAndSetSemantics { }
    } else {
        // When hidden, the receiver is returned as is, its semantics are kept and
        // conditionalModification is never invoked.
        this
    }

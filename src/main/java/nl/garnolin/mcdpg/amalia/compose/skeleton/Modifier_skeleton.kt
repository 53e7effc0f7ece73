/*
 * Turns a modifier into a shimmering placeholder with the accompanist placeholder library. While
 * visible, it sets the content description in semantics, then adds the placeholder drawn in the
 * given colour and shape, then applies the optional block.
 */
package nl.garnolin.mcdpg.amalia.compose.skeleton

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    color: Color,
    highlightColor: Color,
    visible: Boolean,
    block: (Modifier.() -> Modifier)? = null,
): Modifier {

    // When not visible, the modifier is returned unchanged and block is not applied.
    if (!visible) {
        return this
    }

    return semantics {
        contentDescription = ""
    }.placeholder(
        visible = visible,
        color = color,
        shape = shape,
        highlight = PlaceholderHighlight.shimmer(highlightColor = highlightColor),
    ).let {
        // block receives the placeholder modifier and its result replaces it; without block, the
        // placeholder modifier is returned as is.
        block?.invoke(it) ?: it
    }
}

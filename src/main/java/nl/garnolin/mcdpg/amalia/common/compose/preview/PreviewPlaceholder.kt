/*
 * Gives preview-only placeholder painters: inside Compose inspection mode the painter lambda is
 * run, and at runtime the result is null. The blur variant reuses the same check with a different
 * default drawable.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.R

@Composable
fun previewPlaceholder(content: @Composable () -> Painter = {
    painterResource(R.drawable.img_placeholder)
}) = if (LocalInspectionMode.current) {
    // The painter lambda runs only in inspection mode, so the drawable is never loaded outside
    // previews.
    content()
} else {
    null
}

@Composable
fun previewPlaceholderBlur(content: @Composable () -> Painter = {
    painterResource(R.drawable.img_placeholder_blur)
}) = previewPlaceholder(content)

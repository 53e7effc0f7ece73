/*
 * Returns a placeholder painter only under Compose inspection mode, as in IDE previews, and null
 * otherwise, defaulting to a drawable from the assets resources.
 */
package nl.garnolin.mcdpg.amalia.compose.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.R

/**
 * Delegates unchanged to previewPlaceholder with the same default; nothing here blurs.
 */
@Composable
public fun blurredPreviewPlaceholder(
    placeholder: @Composable () -> Painter = {
        painterResource(id = R.drawable.img_placeholder)
    },
): Painter? = previewPlaceholder(placeholder)

@Composable
public fun previewPlaceholder(
    placeholder: @Composable () -> Painter =
        { painterResource(id = R.drawable.img_placeholder) },
): Painter? = if (LocalInspectionMode.current) placeholder() else null

/*
 * Builds a toolbar whose title slot shows an optional image, handing color, icon tint and back
 * handling unchanged to Toolbar; a preview function renders it with fixed sample values.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.ui.R

/**
 * A null image leaves the title slot empty; onBackEnabled defaults to true when callers omit it.
 */
@Composable
internal fun ImageToolbar(
    color: Color,
    image: Painter?,
    iconTint: Color,
    onBackEnabled: Boolean = true,
    onBack: () -> Unit
) {
    Toolbar(
        color = color,
        iconTint = iconTint,
        onBackEnabled = onBackEnabled,
        onBack = onBack,
        titleContent = {
            if (image != null) {
                // Height is capped at 45 dp; the null content description marks the image as
                // decorative for accessibility.
                Image(
                    painter = image,
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 45.dp)
                )
            }
        }
    )
}

@Preview
@Composable
fun PreviewImageToolbar() {
    ImageToolbar(
        color = Color.Green,
        image = painterResource(id = R.drawable.googleg_disabled_color_18),
        iconTint = Color.Red,
        onBackEnabled = false,
        onBack = { }
    )
}

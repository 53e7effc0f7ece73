/*
 * Builds a toolbar whose content is an optional image. Colour, tint, back-enabled flag and back
 * callback go unchanged to Toolbar. A preview renders it with sample colours.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.destination.common.ui.R

@Composable
public fun ImageToolbar(
    color: Color,
    image: Painter?,
    iconTint: Color,
    onBackEnabled: Boolean = true,
    onBack: () -> Unit,
) {
    Toolbar(
        color,
        iconTint,
        onBackEnabled,
        onBack,
    ) {
        // A null painter leaves the toolbar content empty. The image has a null content
        // description, so Compose treats it as decorative.
        image?.let {
            // Adds 45 dp of padding above and below the image inside the toolbar content.
            Image(
                modifier = Modifier.padding(vertical = 45.dp),
                painter = it,
                contentDescription = null,
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
internal fun PreviewImageToolbar() {
    // Uses a bundled drawable and contrasting colours so background, tint and image are easy to
    // tell apart.
    ImageToolbar(
        image = painterResource(id = R.drawable.googleg_disabled_color_18),
        color = Color.Green,
        iconTint = Color.Red,
        onBackEnabled = false,
        onBack = {},
    )
}

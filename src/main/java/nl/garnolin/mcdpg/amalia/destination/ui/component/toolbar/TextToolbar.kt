/*
 * Puts a single Text in Toolbar's title slot and passes colour, icon tint, back-button state and
 * callback straight through. The text is styled with the current MaterialTheme's titleLarge unless
 * a style is given.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
public fun TextToolbar(
    color: Color,
    text: String,
    iconTint: Color,
    onBackEnabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge,
    onBack: () -> Unit
) {
    Toolbar(
        color = color,
        iconTint = iconTint,
        onBackEnabled = onBackEnabled,
        onBack = onBack
    ) {
        Text(
            text = text,
            style = textStyle
        )
    }
}

// region Previews

@Composable
public fun PreviewTextToolbar() {
    // Uses the defaults, so the back button is shown and the title is styled with titleLarge.
    TextToolbar(
        color = Color.Green,
        text = "Title",
        iconTint = Color.Red,
        onBack = {}
    )
}

// endregion

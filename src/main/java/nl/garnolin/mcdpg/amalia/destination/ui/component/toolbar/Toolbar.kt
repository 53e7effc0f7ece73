/*
 * Draws a full-width 64dp coloured bar whose Row holds three weighted slots: a back button or an
 * empty spacer, the caller's title content centred, and a trailing spacer. With weights 1, 5 and
 * 1, the title takes five sevenths of the width and has equal margins on both sides. The title
 * therefore stays centred whether or not the back button is shown.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.strings.provideString

@Composable
public fun Toolbar(
    color: Color,
    iconTint: Color,
    onBackEnabled: Boolean,
    onBack: () -> Unit,
    titleContent: @Composable () -> Unit = {}
) {
    val toolbarHeight: Dp = 64.dp

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(toolbarHeight),
        color = color
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (onBackEnabled) {
                // On a 360dp-wide bar this one-seventh box is about 51dp wide, and the button sits
                // at its top start.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // onBack is called only from this button, so when onBackEnabled is false
                    // nothing calls it.
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = provideString(StringKey.ContentDescription.BACK),
                            tint = iconTint
                        )
                    }
                }
            } else {
                // Keeps the title centred when there is no back button
                Spacer(modifier = Modifier.weight(1f))
            }

            Box(
                modifier = Modifier.weight(5f),
                contentAlignment = Alignment.Center
            ) {
                titleContent()
            }

            // This spacer matches the leading slot's weight; without it the title box would span
            // six sevenths and its centre would move right.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

// region Previews

@Composable
public fun PreviewToolbar() {
    // Preview with the back button enabled and plain Text as the title content.
    Toolbar(
        color = Color.Green,
        iconTint = Color.Red,
        onBackEnabled = true,
        onBack = {},
        titleContent = { Text(text = "Title") }
    )
}

// endregion

/*
 * Draws a full-width, 64dp-high bar with a row split by weights 1:5:1: a left slot holding an
 * optional back button, a middle slot that centers caller-supplied title content, and an empty
 * right slot. Because both side slots always get the same weight, the title stays centered whether
 * or not the back button is shown.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * The back button appears, and onBack can fire, only when onBackEnabled is true. With the default
 * titleContent the middle slot is blank.
 */
@Composable
fun Toolbar(
    color: Color,
    iconTint: Color,
    onBackEnabled: Boolean,
    onBack: () -> Unit,
    titleContent: @Composable () -> Unit = {},
) {
    Surface(
        modifier = Modifier.fillMaxWidth().height(64.dp),
        color = color,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            if (onBackEnabled) {
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    IconButton(
                        onClick = onBack,
                    ) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                            tint = iconTint,
                        )
                    }
                }
            } else {
                // This keeps the left slot at weight 1 when there is no button. On a 350dp-wide
                // bar, for example, each side slot still gets 50dp and the title slot gets 250dp.
                Spacer(modifier = Modifier.weight(1f))
            }
            Box(
                modifier = Modifier
                    .weight(5f),
                contentAlignment = Alignment.Center,
            ) {
                titleContent()
            }

            // Add a `Spacer` of the same width to make the title composable perfectly center.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Shows the bar with the back button on, a no-op callback and a plain text title.
 */
@Composable
fun PreviewToolbar() {
    Toolbar(
        color = Color.Green,
        iconTint = Color.Red,
        onBackEnabled = true,
        onBack = {},
        titleContent = { Text(text = "Title") },
    )
}

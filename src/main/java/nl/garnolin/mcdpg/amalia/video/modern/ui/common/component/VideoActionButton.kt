/*
 * Draws a video-themed Material3 button that is 30dp tall with 5dp rounded corners and colors
 * taken from LocalVideoColors. Its content sits in a row, centered both ways, with 5dp gaps. The
 * video button typography is supplied as the default text style, so plain Text children pick it
 * up. A preview shows a sample icon-and-label button inside VideoPreview.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoTypography

@Composable
fun PreviewVideoActionButton() {
    VideoPreview {
        VideoActionButton(
            onClick = {}
        ) {
            Icon(Icons.Filled.Replay, "Replay")
            Text("Replay")
        }
    }
}

/**
 * Colors and typography come from composition locals, so the button needs an enclosing composition
 * that provides them.
 */
@Composable
fun VideoActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current
    // Only horizontal padding of 10dp is set, so vertical padding is zero and the fixed 30dp
    // height alone bounds the content.
    Button(
        onClick,
        modifier = modifier
            .height(30.dp),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.container,
            contentColor = colors.content
        ),
        contentPadding = PaddingValues(
            horizontal = 10.dp
        )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
        ) {
            // The text style's color is set to the container's content color, so Text children
            // match icons.
            CompositionLocalProvider(
                LocalTextStyle provides typography.button.copy(color = colors.content),
            ) {
                content()
            }
        }
    }
}

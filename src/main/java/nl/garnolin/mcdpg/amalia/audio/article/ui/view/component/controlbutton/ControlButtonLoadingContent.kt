/*
 * Shows an indeterminate spinner in the theme's button foreground colour as the loading content
 * for ControlButton. It uses ControlButtonValue.iconSize, the same size as the play and pause
 * icons.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

@Composable
internal fun ControlButtonLoadingContent() {
    val buttonForeground = LocalArticleAudioEmbedTheme.current.colors.buttonForeground
    // No progress value is passed, so the indicator spins without end; its 2 dp stroke is thinner
    // than the Material default of 4 dp.
    CircularProgressIndicator(
        modifier = Modifier.size(ControlButtonValue.iconSize),
        color = buttonForeground,
        strokeWidth = 2.dp
    )
}

@Composable
@Preview
fun PreviewControlButtonLoadingContent() {
    PreviewRoot {
        ControlButtonLoadingContent()
    }
}

/*
 * Draws a full-width horizontal container filled with the theme's background colour in a 5dp
 * rounded shape, and places the caller's row content inside it, centred vertically. The preview
 * shows it holding a single text inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

@Composable
internal fun Background(
    content: @Composable RowScope.() -> Unit
) {
    // The colour is read from the nearest provider of the theme composition local, so the
    // surrounding theme decides it.
    val colors = LocalArticleAudioEmbedTheme.current.colors

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(colors.background, RoundedCornerShape(5.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Preview
@Composable
fun PreviewBackground() {
    PreviewRoot {
        Background {
            Text("Test")
        }
    }
}

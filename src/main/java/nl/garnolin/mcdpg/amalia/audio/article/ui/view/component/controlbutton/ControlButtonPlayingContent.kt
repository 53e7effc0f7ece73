/*
 * Shows a single pause icon as the playing-state content for ControlButton, with no text, unlike
 * the paused content. The icon is sized by ControlButtonValue.iconSize and tinted with the theme's
 * buttonForeground colour.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

@Composable
internal fun ControlButtonPlayingContent() {
    val colors = LocalArticleAudioEmbedTheme.current.colors

    // A null contentDescription marks the icon as decorative to accessibility services.
    Image(
        painter = painterResource(R.drawable.mcdpg_ic_article_audio_pause),
        contentDescription = null,
        modifier = Modifier.size(ControlButtonValue.iconSize),
        colorFilter = ColorFilter.tint(colors.buttonForeground)
    )
}

@Composable
@Preview
fun PreviewControlButtonPlayingContent() {
    // PreviewRoot wraps the content so the theme lookup has values in the preview.
    PreviewRoot {
        ControlButtonPlayingContent()
    }
}

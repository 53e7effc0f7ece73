/*
 * Builds the paused-state content for ControlButton: a play icon followed by a localized start
 * label in one row. Colour and text style come from LocalArticleAudioEmbedTheme. The icon uses
 * ControlButtonValue.iconSize, shared with the playing and loading contents, and both icon and
 * text use buttonForeground.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun ControlButtonPausedContent() {
    val colors = LocalArticleAudioEmbedTheme.current.colors
    val typography = LocalArticleAudioEmbedTheme.current.typography

    // The row is centred vertically, so the icon lines up with the middle of the text line.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative to accessibility services; the
        // text next to it carries the meaning.
        Image(
            painter = painterResource(R.drawable.mcdpg_ic_article_audio_play),
            contentDescription = null,
            modifier = Modifier.size(ControlButtonValue.iconSize),
            colorFilter = ColorFilter.tint(colors.buttonForeground)
        )
        // Fixed 5 dp gap between icon and label.
        Spacer(Modifier.width(5.dp))
        // provideString turns the string key into the displayed label, which uses the theme's
        // large typography.
        Text(
            text = provideString(StringKey.Media.Audio.Embed.Article.Start),
            color = colors.buttonForeground,
            style = typography.large
        )
    }
}

@Composable
@Preview
fun PreviewControlButtonPausedContent() {
    PreviewRoot {
        ControlButtonPausedContent()
    }
}

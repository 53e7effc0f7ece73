/*
 * Draws the retry icon for a control button. The drawable is tinted with the theme's button
 * foreground colour and sized from the shared icon size. It carries a localised reload content
 * description so accessibility services can announce it. The preview renders it inside
 * PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
public fun ControlButtonRetryContent() {
    // The tint comes from the current LocalArticleAudioEmbedTheme, so it follows whatever theme
    // the surrounding composition provides.
    val playerColors = LocalArticleAudioEmbedTheme.current.colors
    // ColorFilter.tint replaces the drawable's own colours with buttonForeground and keeps its
    // alpha shape, which matches the icon to the other button contents.
    Image(
        painter = painterResource(R.drawable.mcdpg_ic_article_audio_retry),
        contentDescription = provideString(StringKey.Common.ContentDescription.Reload),
        modifier = Modifier.size(ControlButtonValue.iconSize),
        colorFilter = ColorFilter.tint(playerColors.buttonForeground)
    )
}

@Preview
@Composable
internal fun PreviewControlButtonRetryContent() {
    PreviewRoot {
        ControlButtonRetryContent()
    }
}
